package a3;

import androidx.core.util.Pools;

import app.pool.a_2;

import p8.b0_2;

/** The pool that ResourcePool.create hands out: pooled objects first, new ones when none is pooled. */
public final class z_2 implements Pools.Pool<Object> {

    public final Pools.SynchronizedPool<Object> pool;
    public final a_2 creator;
    public final b0_2 resetter;

    public z_2(Pools.SynchronizedPool<Object> pool, a_2 creator, b0_2 resetter) {
        this.pool = pool;
        this.creator = creator;
        this.resetter = resetter;
    }

    @Override
    public Object acquire() {
        Object pooled = pool.acquire();
        return pooled != null ? pooled : creator.create();
    }

    /** Resets the object, then offers it to the pool, which keeps no more than its size. */
    @Override
    public boolean release(Object instance) {
        resetter.reset(instance);
        return pool.release(instance);
    }
}

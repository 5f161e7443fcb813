/*
 * Wraps a synchronized pool so that acquire never returns null: a pooled object is reused, and
 * otherwise the factory makes one. Release runs the resetter before offering the object back.
 */
package app.pool;

import androidx.core.util.Pools;

/** The pool that ResourcePool.create hands out: pooled objects first, new ones when none is pooled. */
public final class FactoryPool implements Pools.Pool<Object> {

    public final Pools.SynchronizedPool<Object> pool;
    public final Factory factory;
    public final Resetter resetter;

    public FactoryPool(Pools.SynchronizedPool<Object> pool, Factory factory, Resetter resetter) {
        this.pool = pool;
        this.factory = factory;
        this.resetter = resetter;
    }

    @Override
    public Object acquire() {
        Object pooled = pool.acquire();
        return pooled != null ? pooled : factory.create();
    }

    /** Resets the object, then offers it to the pool, which keeps no more than its size. */
    @Override
    public boolean release(Object instance) {
        resetter.reset(instance);
        // This returns false when the pool is already full, and the object is then dropped, as the
        // third object in ResourcePoolTest shows.
        return pool.release(instance);
    }
}

package app.pool;

import a3.z_2;

import androidx.core.util.Pools;

import p8.b0_2;

public abstract class ResourcePool {

    /**
     * Every resource made by create shares this one pool, built at class load.
     */
    public static final b0_2 pool;

    static {
        pool = new b0_2(16);
    }

    public static z_2 create(int size, a_2 creator) {
        Pools.SynchronizedPool resource = new Pools.SynchronizedPool(size);
        return new z_2(resource, creator, pool);
    }

}

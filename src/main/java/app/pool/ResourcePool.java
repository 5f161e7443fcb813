package app.pool;

import androidx.core.util.Pools;

public abstract class ResourcePool {

    /**
     * Every pool made by create shares this one resetter, built at class load.
     */
    public static final Resetter resetter;

    static {
        resetter = new Resetter(16);
    }

    public static FactoryPool create(int size, Factory factory) {
        Pools.SynchronizedPool<Object> resource = new Pools.SynchronizedPool<>(size);
        return new FactoryPool(resource, factory, resetter);
    }

}

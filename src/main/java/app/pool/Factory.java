/*
 * Supplies a new object whenever FactoryPool.acquire finds its pool empty.
 */
package app.pool;

/** Makes the objects that a pool hands out when it holds none. */
public interface Factory {

    Object create();
}

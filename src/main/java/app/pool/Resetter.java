/*
 * FactoryPool.release calls this before an object goes back to its pool; reset does nothing,
 * whatever the tag.
 */
package app.pool;

/**
 * Resets an object before its pool takes it back. The shrinker merged several resetters into this
 * class and tells them apart by the tag; ResourcePool's tag (16) leaves objects as they are.
 */
public final class Resetter {

    public Resetter(int tag) {
    }

    public void reset(Object instance) {
    }
}

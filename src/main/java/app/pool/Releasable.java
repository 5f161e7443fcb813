package app.pool;

public final class Releasable {

    /**
     * Volatile, so a write by any thread is seen by every other thread.
     */
    public volatile boolean released;

    // Reports an error when this object has already been released.
    public final void release() {
        if (released) {
            Preconditions.fail("Already released");
        }
    }

}

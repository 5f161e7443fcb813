/*
 * Turns a broken precondition into an IllegalStateException carrying the message.
 */
package app.pool;

public final class Preconditions {

    /** Reports a broken precondition. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}

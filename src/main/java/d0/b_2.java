package d0;

public final class b_2 {

    /** Reports a broken precondition. */
    public static void h(String message) {
        throw new IllegalStateException(message);
    }
}

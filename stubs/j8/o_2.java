// Stand-in for the Flutter engine: the answer to a method call.
package j8;

public interface o_2 {

    /** Success, with the value. */
    void a(Object value);

    /** Not implemented. */
    void b();

    /** An error. */
    void c(String code, String message, Object details);
}

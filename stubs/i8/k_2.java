// Stand-in for the Flutter engine: keeps the answer to a method call for its sender.
package i8;

import j8.o_2;

public final class k_2 implements o_2 {

    /** Null until answered, then "success", "notImplemented" or "error". */
    public String status;
    public Object value;
    public String code;
    public String message;

    @Override
    public void a(Object value) {
        status = "success";
        this.value = value;
    }

    @Override
    public void b() {
        status = "notImplemented";
    }

    @Override
    public void c(String code, String message, Object details) {
        status = "error";
        this.code = code;
        this.message = message;
        value = details;
    }
}

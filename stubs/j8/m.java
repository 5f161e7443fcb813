// Stand-in for the Flutter engine: a method call from the Dart side.
package j8;

import java.util.Map;

public final class m {

    /** The method name. */
    public final String a;
    private final Map<String, ?> arguments;

    public m(String method, Map<String, ?> arguments) {
        a = method;
        this.arguments = arguments;
    }

    /** The argument under the key, or null. */
    public Object a(String key) {
        return arguments == null ? null : arguments.get(key);
    }
}

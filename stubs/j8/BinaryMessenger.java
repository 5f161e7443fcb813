// Stand-in for the Flutter engine: carries method calls from the Dart side to the handlers set on
// each channel's name, and hands back their answers.
package j8;

import i8.k_2;

import java.util.HashMap;
import java.util.Map;

public final class BinaryMessenger {

    private final Map<String, n_2> handlers = new HashMap<>();

    void setMessageHandler(String channel, n_2 handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /** Sends a call on the channel; the answer is kept in the result, which stays empty when no handler is set. */
    public k_2 send(String channel, String method, Map<String, ?> arguments) {
        k_2 result = new k_2();
        n_2 handler = handlers.get(channel);
        if (handler != null) {
            // Calls the handler directly with a plain map, where Flutter's messenger sends encoded
            // bytes.
            handler.onMethodCall(new m(method, arguments), result);
        }
        return result;
    }
}

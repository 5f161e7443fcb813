// Stand-in for the Flutter engine: a named channel on a messenger.
package j8;

public final class MethodChannel {

    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /** Sets the handler for calls on this channel; null stops handing them on. */
    public void setMethodCallHandler(n_2 handler) {
        messenger.setMessageHandler(name, handler);
    }
}

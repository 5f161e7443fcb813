// Stand-in for the Flutter engine: the sink that carries events to the Dart side.
package j8;

public interface EventSink {

    void success(Object event);
}

/*
 * Buffers events in p. setSink stores the sink and flushes at once, and O delivers the events in
 * insertion order before clearing the list. An event added later waits in p until O runs again.
 */
package i8;

import j8.EventSink;

import java.util.ArrayList;

/** Keeps events until the engine's event sink is set, then hands them on in order. */
public final class r_2 {

    /** The events not yet handed on. */
    public final ArrayList<Object> p = new ArrayList<>();
    private EventSink sink;

    /** Sets the sink and hands it what is queued. */
    public void setSink(EventSink sink) {
        this.sink = sink;
        O();
    }

    /** Hands the queued events to the sink, once one is set. */
    public void O() {
        if (sink == null) {
            return;
        }
        for (Object event : p) {
            sink.success(event);
        }
        p.clear();
    }
}

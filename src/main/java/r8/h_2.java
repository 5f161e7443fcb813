/*
 * Forwards the first STATE_READY playback state to d, which subclasses implement to send the
 * initialized event through c. The initialized flag keeps any later ready state from sending it
 * again, and other states are ignored.
 */
package r8;

import v0.m;

/** Listens to a player and reports to the events once the player is first ready. */
public abstract class h_2 implements m.Listener {

    /** The player. */
    public final m b;
    /** The events. */
    public final x_2 c;
    private boolean initialized;

    public h_2(m player, x_2 events) {
        b = player;
        c = events;
    }

    /** Sends the initialized event. */
    public abstract void d();

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == m.STATE_READY && !initialized) {
            initialized = true;
            d();
        }
    }
}

/*
 * Each instance owns one event queue, a, whose sink receives the player's events.
 */
package r8;

import i8.r_2;

/** A video player's events: they wait in the queue until the engine's event sink takes them. */
public final class x_2 {

    public final r_2 a = new r_2();
}

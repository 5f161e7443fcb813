/*
 * The constructor creates the player from the media item, attaches the listener that a subclass
 * builds in a, and calls prepare, all before returning; b releases the player. Because the
 * listener is added before prepare, it is in place for every state change that preparing reports.
 */
package r8;

import io.flutter.view.TextureRegistry;

import o0.z_2;

import r0.m0_2;

import s8.e_2;

import v0.d0_2;
import v0.m;

/** The video player base: builds the player for its media item, listens to it and prepares it. */
public abstract class w {

    /** The events sent to the Dart side. */
    public final x_2 b;
    public final TextureRegistry.SurfaceProducer c;
    public final m player;

    public w(x_2 events, z_2 surfaceProducer, m0_2 mediaItem, TextureRegistry.SurfaceProducer producer,
             e_2 options) {
        b = events;
        c = producer;
        player = new d0_2(mediaItem);
        player.addListener(a(player, producer));
        player.prepare();
    }

    /** Makes the listener that reports the player's events. */
    public abstract h_2 a(m player, TextureRegistry.SurfaceProducer producer);

    /** Releases the player. */
    public void b() {
        player.release();
    }
}

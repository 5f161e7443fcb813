/*
 * Reports a player's video size, duration and rotation through the event sink when its d callback
 * runs. Rotation is read from the player's format only if the surface producer does not handle
 * crop and rotation itself.
 */
package app.video.texture;

import i8.r_2;

import java.util.ArrayList;

import o0.p_2;

import r0.c_2;

import r8.h_2;
import r8.j_2;
import r8.x_2;

import v0.d0_2;
import v0.m;

public final class TextureEventListener extends h_2 {

    public final boolean handlesCropAndRotation;

    public TextureEventListener(m player, x_2 eventSink, boolean handlesCropAndRotation) {
        super(player, eventSink);
        this.handlesCropAndRotation = handlesCropAndRotation;
    }

    @Override
    public void d() {
        d0_2 player = (d0_2) b;
        player.F();
        int width = player.g0.a;
        int height = player.g0.b;
        // The value 1 stays in use when width or height is zero, when the producer handles
        // rotation, or when c_2.a rejects the format's value.
        int rotationDegrees = 1;
        if (width != 0 && height != 0) {
            if (!handlesCropAndRotation) {
                player.F();
                p_2 format = player.S;
                format.getClass();
                int rotationDegreesValue = format.z;
                try {
                    rotationDegrees = c_2.a(rotationDegreesValue);
                } catch (IllegalArgumentException ignored) {
                }
            }
        }
        long duration = player.l();
        int usedRotation = c_2.b(rotationDegrees);
        r_2 instance = c.a;
        j_2 event = new j_2(duration, width, height, usedRotation);
        ((ArrayList) instance.p).add(event);
        instance.O();
    }

}

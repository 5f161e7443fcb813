/*
 * Plays video into a Flutter texture surface producer. Its a method builds a TextureEventListener,
 * passing on whether the producer handles crop and rotation; its b method runs the parent's
 * teardown and then releases c.
 */
package app.video.texture;

import io.flutter.view.TextureRegistry;
import io.flutter.view.o_2;

import o0.z_2;

import r0.m0_2;

import r8.h_2;
import r8.w;
import r8.x_2;

import s8.e_2;

import v0.m;

public final class TextureVideoPlayer extends w implements o_2 {

    public boolean disposed;

    @Override
    public final h_2 a(m exoPlayer,
                       TextureRegistry.SurfaceProducer producer) {
        // With a null producer there is no crop and rotation setting to pass on, so an error is
        // logged and null is returned instead of a listener.
        if (producer != null) {
            boolean handlesCropAndRotation = producer.handlesCropAndRotation();
            return new TextureEventListener(exoPlayer, b, handlesCropAndRotation);
        } else {
            String message = "surfaceProducer cannot be null to create an ExoPlayerEventListener for TextureVideoPlayer.";
            VideoPlayerLog.error(message);
            return null;
        }
    }

    @Override
    public final void b() {
        // The parent's teardown runs first, and c is released only after it.
        super.b();
        c.release();
    }

    public TextureVideoPlayer(
            x_2 eventChannel,
            z_2 surfaceProducer,
            m0_2 mediaItem,
            TextureRegistry.SurfaceProducer producer,
            e_2 options) {
        super(eventChannel, surfaceProducer, mediaItem, producer, options);
    }

}

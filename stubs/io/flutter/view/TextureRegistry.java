// Stand-in for the Flutter engine: the registry of the textures that video is drawn on.
package io.flutter.view;

public interface TextureRegistry {

    /** A texture's surface, which the engine hands to a player. */
    interface SurfaceProducer {

        boolean handlesCropAndRotation();

        void release();
    }
}

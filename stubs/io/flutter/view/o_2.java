// Stand-in for the Flutter engine: the surface producer's callback; the engine calls nothing on it here.
package io.flutter.view;

public interface o_2 {
}

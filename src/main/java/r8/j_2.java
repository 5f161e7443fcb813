/*
 * Holds the ready video's duration, width, height and rotation; new j_2(12000, 1280, 720, 90)
 * prints as "initialized: duration 12000 ms, 1280x720, rotation 90".
 */
package r8;

/** The event that tells the Dart side the video is ready: its duration, size and rotation. */
public final class j_2 {

    public final long duration;
    public final int width;
    public final int height;
    public final int rotation;

    public j_2(long duration, int width, int height, int rotation) {
        this.duration = duration;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    @Override
    public String toString() {
        return "initialized: duration " + duration + " ms, " + width + "x" + height + ", rotation " + rotation;
    }
}

// Stand-in for the media engine: a video's size.
package o0;

public final class VideoSize {

    /** The width. */
    public final int a;
    /** The height. */
    public final int b;

    public VideoSize(int width, int height) {
        a = width;
        b = height;
    }
}

// Stand-in for the media engine: a media item. It names the media and carries what a decoder
// would find in it.
package r0;

/**
 * Real media items carry no size or duration.
 */
public final class m0_2 {

    public final String uri;
    public final int width;
    public final int height;
    public final int rotationDegrees;
    public final long durationMs;

    public m0_2(String uri, int width, int height, int rotationDegrees, long durationMs) {
        this.uri = uri;
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
        this.durationMs = durationMs;
    }
}

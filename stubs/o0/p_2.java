// Stand-in for the media engine: a video track's format.
package o0;

public final class p_2 {

    /** The rotation in degrees. */
    public final int z;

    public p_2(int rotationDegrees) {
        z = rotationDegrees;
    }
}

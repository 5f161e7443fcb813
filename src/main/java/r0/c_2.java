/*
 * Maps rotation degrees to codes and back, and b inverts a: a(180) is 3, and b(3) is (3 - 1) * 90
 * = 180.
 */
package r0;

/** Rotations as codes: 0, 90, 180 and 270 degrees are 1 to 4. */
public final class c_2 {

    public static int a(int degrees) {
        switch (degrees) {
            case 0:
                return 1;
            case 90:
                return 2;
            case 180:
                return 3;
            case 270:
                return 4;
            default:
                // Only the four exact right angles are accepted; 45 or -90 throws here.
                throw new IllegalArgumentException("Unsupported rotation: " + degrees);
        }
    }

    /** The degrees for a code from a(degrees). */
    public static int b(int code) {
        return (code - 1) * 90;
    }
}

/*
 * Holds the binarized image for Data Matrix detection and supplies the geometric steps that
 * detection needs. It counts colour changes along a line between candidate corners, tallies how
 * often a point turns up, rounds distances, samples the module grid once the corners are fixed,
 * and checks points against the image bounds. s and m read the image in o; l, i and r are static
 * and work only on their arguments. The constructor passes on any NotFoundException thrown by the
 * white rectangle detector's constructor.
 */
package v0;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.GridSampler;
import com.google.zxing.common.detector.MathUtils;
import com.google.zxing.common.detector.WhiteRectangleDetector;

import java.util.Map;

import v6.a_2;

/** The Data Matrix corner detector's helpers: the image, its white rectangle detector and the measures taken on it. */
public final class k0_2 {

    public final BitMatrix o;
    public final WhiteRectangleDetector rectangleDetector;

    public k0_2(BitMatrix image) throws NotFoundException {
        o = image;
        rectangleDetector = new WhiteRectangleDetector(image);
    }

    /** Counts the black/white transitions met on the line from one point to the other. */
    public a_2 s(ResultPoint from, ResultPoint to) {
        int fromX = (int) from.getX();
        int fromY = (int) from.getY();
        int toX = (int) to.getX();
        int toY = (int) to.getY();
        // Walk along the longer axis, one pixel a step (Bresenham).
        boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
        // Swapping x and y makes the loop always step along the longer axis; every image read
        // swaps them back.
        if (steep) {
            int t = fromX;
            fromX = fromY;
            fromY = t;
            t = toX;
            toX = toY;
            toY = t;
        }
        int dx = Math.abs(toX - fromX);
        int dy = Math.abs(toY - fromY);
        // Starting error at -dx/2 centres the y steps. For dx = 10 and dy = 3, error runs -2, 1,
        // so y advances after the 2nd, then the 6th and the 9th of the ten pixels.
        int error = -dx / 2;
        int xStep = fromX < toX ? 1 : -1;
        int yStep = fromY < toY ? 1 : -1;
        int transitions = 0;
        // The start pixel sets the first colour, so a line that stays in one colour counts zero
        // transitions.
        boolean inBlack = o.get(steep ? fromY : fromX, steep ? fromX : fromY);
        // The loop stops before x reaches toX, so the end pixel is never read; each colour change
        // along the way adds one.
        for (int x = fromX, y = fromY; x != toX; x += xStep) {
            boolean isBlack = o.get(steep ? y : x, steep ? x : y);
            if (isBlack != inBlack) {
                transitions++;
                inBlack = isBlack;
            }
            error += dy;
            if (error > 0) {
                // Once y already sits on the end row, the walk stops instead of stepping past it.
                if (y == toY) {
                    break;
                }
                y += yStep;
                error -= dx;
            }
        }
        return new a_2(from, to, transitions);
    }

    /** Adds one to the point's count. */
    public static void l(Map<ResultPoint, Integer> table, ResultPoint point) {
        Integer count = table.get(point);
        // A missing entry counts as 0, so the first call for a point stores 1 and the third stores
        // 3.
        table.put(point, count == null ? 1 : count + 1);
    }

    /** The distance between two points, rounded. */
    public static int i(ResultPoint a, ResultPoint b) {
        // For example, points 3 apart on x and 4 apart on y give 5.
        return MathUtils.round(ResultPoint.distance(a, b));
    }

    /** Samples a dimensionX x dimensionY grid of module centres between the four corners. */
    public static BitMatrix r(BitMatrix image, ResultPoint topLeft, ResultPoint bottomLeft, ResultPoint bottomRight,
                              ResultPoint topRight, int dimensionX, int dimensionY) throws NotFoundException {
        // Module i's centre is at i + 0.5, so the grid's corner centres are mapped onto the four
        // points, which are passed in the order top-left, top-right, bottom-right, bottom-left
        // rather than in the parameter order.
        return GridSampler.getInstance().sampleGrid(image, dimensionX, dimensionY,
                0.5f, 0.5f, dimensionX - 0.5f, 0.5f, dimensionX - 0.5f, dimensionY - 0.5f, 0.5f, dimensionY - 0.5f,
                topLeft.getX(), topLeft.getY(), topRight.getX(), topRight.getY(),
                bottomRight.getX(), bottomRight.getY(), bottomLeft.getX(), bottomLeft.getY());
    }

    /** Whether the point lies inside the image. */
    public boolean m(ResultPoint point) {
        // Coordinates are floats: a point at x = width - 0.5 is inside, one at exactly width is
        // not, and negative values are outside.
        return point.getX() >= 0 && point.getX() < o.getWidth() && point.getY() >= 0 && point.getY() < o.getHeight();
    }
}

/*
 * Pairs the two endpoints with the transition count from k0_2.s, so that b_2 can sort lines by it.
 */
package v6;

import com.google.zxing.ResultPoint;

/** A line between two points and the black/white transitions counted along it. */
public final class a_2 {

    public final ResultPoint a;
    public final ResultPoint b;
    public final int c;

    public a_2(ResultPoint from, ResultPoint to, int transitions) {
        a = from;
        b = to;
        c = transitions;
    }
}

/*
 * Sorts ascending by c: a line with 2 transitions comes before one with 5.
 */
package v6;

import java.util.Comparator;

/** Orders lines by their transitions, fewest first. */
public final class b_2 implements Comparator<a_2> {

    @Override
    public int compare(a_2 one, a_2 other) {
        return Integer.compare(one.c, other.c);
    }
}

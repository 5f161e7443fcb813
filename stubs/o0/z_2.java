// Stand-in for the media engine: handed to the player base, which reads nothing of it.
package o0;

public final class z_2 {
}

package s8;

/** The video player's options; nothing reads them yet. */
public final class e_2 {
}

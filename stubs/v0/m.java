// Stand-in for the media engine: a player.
package v0;

public interface m {

    int STATE_READY = 3;

    void addListener(Listener listener);

    void prepare();

    void release();

    /** Told of the player's state. */
    interface Listener {

        void onPlaybackStateChanged(int state);
    }
}

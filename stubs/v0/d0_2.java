// Stand-in for the media engine: a player that decodes nothing. Once prepared, it takes the video
// size, format and duration from its media item and tells its listeners that it is ready.
package v0;

import java.util.ArrayList;
import java.util.List;

import o0.VideoSize;
import o0.p_2;

import r0.m0_2;

public final class d0_2 implements m {

    private final m0_2 mediaItem;
    private final List<Listener> listeners = new ArrayList<>();
    /** The video size; zero until prepared. */
    public VideoSize g0 = new VideoSize(0, 0);
    /** The video format; null until prepared. */
    public p_2 S;
    private long duration;
    public boolean released;

    public d0_2(m0_2 mediaItem) {
        this.mediaItem = mediaItem;
    }

    /** Checks that the caller is on the player's thread; this player has only one. */
    public void F() {
    }

    /** The duration in milliseconds. */
    public long l() {
        return duration;
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    /**
     * Reports ready to every listener before prepare returns, where a real player reports it
     * later, after loading, through its application thread.
     */
    @Override
    public void prepare() {
        g0 = new VideoSize(mediaItem.width, mediaItem.height);
        S = new p_2(mediaItem.rotationDegrees);
        duration = mediaItem.durationMs;
        for (Listener listener : listeners) {
            listener.onPlaybackStateChanged(STATE_READY);
        }
    }

    @Override
    public void release() {
        released = true;
        listeners.clear();
    }
}

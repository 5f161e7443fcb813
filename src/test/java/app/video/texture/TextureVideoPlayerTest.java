/*
 * Robolectric tests of TextureVideoPlayer, each built by player() on a stub 1920 by 1080, 5000 ms
 * clip with a fake surface producer. They expect one initialized event per player, held until the
 * sink is set, with the rotation passed on or turned to 0 depending on the producer's flag and the
 * angle. Producer reads the stub player's released flag inside its own release, which is how the
 * tests see that the player is released first.
 */
package app.video.texture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import io.flutter.view.TextureRegistry;

import java.util.ArrayList;
import java.util.List;

import o0.z_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import r0.m0_2;

import r8.j_2;
import r8.x_2;

import s8.e_2;

import v0.d0_2;

@RunWith(RobolectricTestRunner.class)
public class TextureVideoPlayerTest {

    /**
     * Everything the sink receives, in order; onlyEvent removes what it checks, so each check
     * starts from an empty list.
     */
    private final List<Object> sent = new ArrayList<>();
    /**
     * One instance serves every player a test builds; in the rotation test the sink is set before
     * the loop, so each new player's event arrives at once.
     */
    private final x_2 events = new x_2();

    private static final class Producer implements TextureRegistry.SurfaceProducer {
        final boolean handlesCropAndRotation;
        /**
         * Set by player() right after construction; release reads it, so it must be set before
         * release runs.
         */
        TextureVideoPlayer owner;
        /**
         * Null until release runs, then true only if the stub player was already released at that
         * moment.
         */
        Boolean playerReleasedFirst;

        Producer(boolean handlesCropAndRotation) {
            this.handlesCropAndRotation = handlesCropAndRotation;
        }

        @Override
        public boolean handlesCropAndRotation() {
            return handlesCropAndRotation;
        }

        @Override
        public void release() {
            playerReleasedFirst = ((d0_2) owner.player).released;
        }
    }

    private TextureVideoPlayer player(int rotation, Producer producer) {
        TextureVideoPlayer player = new TextureVideoPlayer(events, new z_2(),
                new m0_2("file:///clip.mp4", 1920, 1080, rotation, 5000), producer, new e_2());
        producer.owner = player;
        return player;
    }

    /**
     * Fails unless exactly one event was sent, so a player that sends two or none is caught.
     */
    private j_2 onlyEvent() {
        assertEquals(1, sent.size());
        return (j_2) sent.remove(0);
    }

    @Test
    public void readyPlayerSendsOneInitializedEvent() {
        player(90, new Producer(false));
        // Queued until the engine's sink is set, then handed on.
        assertTrue(sent.isEmpty());
        events.a.setSink(sent::add);
        j_2 event = onlyEvent();
        assertEquals(5000, event.duration);
        assertEquals(1920, event.width);
        assertEquals(1080, event.height);
        assertEquals(90, event.rotation);
    }

    @Test
    public void rotationIsSentOnlyWhereTheProducerLeavesItAndItIsSupported() {
        events.a.setSink(sent::add);
        for (int degrees : new int[]{0, 180, 270}) {
            player(degrees, new Producer(false));
            assertEquals(degrees, onlyEvent().rotation);
        }
        // A producer that handles crop and rotation itself gets 0 even for 90 degrees.
        player(90, new Producer(true));
        assertEquals(0, onlyEvent().rotation);
        // 45 is not a multiple of 90, so it also comes through as 0.
        player(45, new Producer(false));
        assertEquals(0, onlyEvent().rotation);
    }

    @Test
    public void noProducerLogsAndGivesNoListener() {
        TextureVideoPlayer player = player(0, new Producer(false));
        assertNull(player.a(player.player, null));
        // ShadowLog keeps what was written to android.util.Log; only the start of the message is
        // matched.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.startsWith("surfaceProducer cannot be null")));
    }

    @Test
    public void disposeReleasesThePlayerThenTheProducer() {
        Producer producer = new Producer(false);
        TextureVideoPlayer player = player(0, producer);
        // Checked first, so the later TRUE can only come from b().
        assertFalse(((d0_2) player.player).released);
        player.b();
        // TRUE means the player went first; FALSE means the reverse, and null that the producer
        // was never released.
        assertEquals(Boolean.TRUE, producer.playerReleasedFirst);
    }
}

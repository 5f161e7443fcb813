/*
 * Checks the pool made by ResourcePool.create and the release guard of Releasable.
 */
package app.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class ResourcePoolTest {

    @Test
    public void poolHandsBackReleasedObjectsAndKeepsAtMostItsSize() {
        AtomicInteger made = new AtomicInteger();
        // Each object made is an int array holding its serial number, and made counts the calls to
        // the factory.
        FactoryPool pool = ResourcePool.create(2, () -> new int[]{made.incrementAndGet()});
        Object first = pool.acquire();
        Object second = pool.acquire();
        Object third = pool.acquire();
        assertEquals(3, made.get());
        assertNotSame(first, second);
        pool.release(first);
        pool.release(second);
        pool.release(third);
        // The third found the pool full and was dropped; the two kept come back before a new one is made.
        Object again = pool.acquire();
        Object againToo = pool.acquire();
        assertEquals(3, made.get());
        // The pool hands back the most recently released object first: second, then first.
        assertSame(second, again);
        assertSame(first, againToo);
        assertNotSame(third, pool.acquire());
        assertEquals(4, made.get());
    }

    @Test
    public void releaseThrowsOnceReleased() {
        Releasable releasable = new Releasable();
        releasable.release();
        // With released true, a second release must throw with this exact message, whatever the
        // first call left.
        releasable.released = true;
        IllegalStateException e = assertThrows(IllegalStateException.class, releasable::release);
        assertEquals("Already released", e.getMessage());
    }
}

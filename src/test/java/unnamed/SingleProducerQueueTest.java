/*
 * Checks that SingleProducerQueue returns 20 offered elements in order although they overflow one
 * 8-slot buffer, then gives null from poll and reports empty.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SingleProducerQueueTest {
    @Test
    public void keepsOrderAcrossBufferJumps() {
        SingleProducerQueue queue = new SingleProducerQueue(8);
        // 20 elements into 8-slot buffers: the producer links new buffers and leaves JUMP behind
        for (int i = 0; i < 20; i++) {
            queue.offer(i);
        }
        for (int i = 0; i < 20; i++) {
            assertEquals(i, queue.poll());
        }
        assertNull(queue.poll());
        assertTrue(queue.isEmpty());
    }
}

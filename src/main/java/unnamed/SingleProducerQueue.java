/*
 * Unbounded queue for one producer thread and one consumer thread, storing elements in a chain of
 * equal-length arrays. Each array has capacity + 1 slots: slots 0 to mask hold elements at index &
 * mask, and the extra last slot holds the link to the next array. The producer writes the element,
 * then advances its index; the consumer reads the slot, clears it, then advances its own index,
 * and a null slot means empty. When the producer's array has no room, it starts a new array and
 * leaves JUMP where the element would have gone, so the consumer follows the link.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SingleProducerQueue implements ElementQueue {
    /**
     * Marker written into a slot of an old array to send the consumer on to the linked array; it
     * is compared by identity.
     */
    public static final Object JUMP;
    public static final int LOOKAHEAD_STEP;
    public final int consumerMask;
    public AtomicReferenceArray consumerBuffer;
    /**
     * Producer index below which slots are known to be free, so offer can write without reading
     * any slot.
     */
    public long producerLimit;
    public final int producerMask;
    public AtomicReferenceArray producerBuffer;
    public final AtomicLong producerIndex = new AtomicLong();
    public final AtomicLong consumerIndex = new AtomicLong();
    /**
     * How far ahead offer probes for a free slot once it reaches producerLimit.
     */
    public int lookAheadStep;

    static {
        // Upper bound on the probe distance, read once from a system property with 4096 as the
        // default.
        LOOKAHEAD_STEP = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);
        JUMP = new Object();
    }

    public SingleProducerQueue(int capacityHint) {
        // At least 8 slots; e.g. capacity 8 gives mask 7, a 9-slot array whose index 8 holds the
        // link, a probe step of min(8 / 4, 4096) = 2, and an initial limit of 6.
        int capacity = PowerOfTwo.roundUp(Math.max(8, capacityHint));
        int mask = capacity - 1;
        AtomicReferenceArray buffer = new AtomicReferenceArray(capacity + 1);
        this.producerBuffer = buffer;
        this.producerMask = mask;
        setLookAheadStep(capacity);
        this.consumerBuffer = buffer;
        this.consumerMask = mask;
        this.producerLimit = mask - 1;
        setProducerIndex(0L);
    }

    public final long currentConsumerIndex() {
        return this.consumerIndex.get();
    }

    public final long currentProducerIndex() {
        return this.producerIndex.get();
    }

    public final long lvConsumerIndex() {
        return this.consumerIndex.get();
    }

    public final long lvProducerIndex() {
        return this.producerIndex.get();
    }

    public final Object pollNextBuffer(AtomicReferenceArray buffer, long index, int mask) {
        // The consumer switches arrays before reading, and it reads the same offset where resize
        // put the element that JUMP replaced.
        this.consumerBuffer = buffer;
        int offset = calcOffset(index, mask);
        Object element = lvElement(buffer, offset);
        if (element != null) {
            soElement(buffer, offset, null);
            setConsumerIndex(index + 1);
        }
        return element;
    }

    private final void setConsumerIndex(long index) {
        this.consumerIndex.lazySet(index);
    }

    public final void setLookAheadStep(int capacity) {
        this.lookAheadStep = Math.min(capacity / 4, LOOKAHEAD_STEP);
    }

    private final void setProducerIndex(long index) {
        this.producerIndex.lazySet(index);
    }

    public static int calcOffset(long index, int mask) {
        // Casting to int keeps the low 32 bits, and the non-negative int mask uses only those
        // bits, so long indices past Integer.MAX_VALUE still map to the right offset.
        return modifiedOffset(((int) index) & mask);
    }

    public static int modifiedOffset(int offset) {
        return offset;
    }

    public static Object lvElement(AtomicReferenceArray buffer, int offset) {
        return buffer.get(offset);
    }

    public static void soElement(AtomicReferenceArray buffer, int offset, Object value) {
        // lazySet is an ordered store: this thread's earlier writes are visible to any thread
        // whose get sees the new value.
        buffer.lazySet(offset, value);
    }

    @Override // unnamed.ElementQueue
    public void clear() {
        // Loops while poll yields elements or the indices still differ; it stops only once a poll
        // finds nothing and both indices match.
        while (poll() != null || !isEmpty()) {
        }
    }

    @Override // unnamed.ElementQueue
    public boolean isEmpty() {
        return lvProducerIndex() == lvConsumerIndex();
    }

    @Override // unnamed.ElementQueue
    public boolean offer(Object element) {
        // Null is refused because both sides treat a null slot as a free slot.
        if (element != null) {
            AtomicReferenceArray buffer = this.producerBuffer;
            long index = currentProducerIndex();
            int mask = this.producerMask;
            int offset = calcOffset(index, mask);
            if (index < this.producerLimit) {
                return writeToQueue(buffer, element, index, offset);
            }
            long lookAheadIndex = this.lookAheadStep + index;
            // The consumer clears slots in order, so a free probe slot means every slot from index
            // up to it is free; e.g. capacity 8 at index 6 probes index 8, offset 0, and if that
            // slot is free the limit becomes 7.
            if (lvElement(buffer, calcOffset(lookAheadIndex, mask)) == null) {
                this.producerLimit = lookAheadIndex - 1;
                return writeToQueue(buffer, element, index, offset);
            } else if (lvElement(buffer, calcOffset(1 + index, mask)) == null) {
                return writeToQueue(buffer, element, index, offset);
            } else {
                resize(buffer, index, offset, element, mask);
                return true;
            }
        }
        throw new NullPointerException("Null is not a valid element");
    }

    @Override // unnamed.ElementQueue
    public Object poll() {
        AtomicReferenceArray buffer = this.consumerBuffer;
        long index = currentConsumerIndex();
        int mask = this.consumerMask;
        int offset = calcOffset(index, mask);
        Object element = lvElement(buffer, offset);
        boolean isNextBuffer = element == JUMP;
        if (element != null && !isNextBuffer) {
            // The slot is cleared before the index advances, which frees it for the producer's
            // probes.
            soElement(buffer, offset, null);
            setConsumerIndex(1 + index);
            return element;
        } else if (!isNextBuffer) {
            return null;
        } else {
            // mask + 1 is the link slot, which is the array's last index.
            return pollNextBuffer(nextBuffer(buffer, mask + 1), index, mask);
        }
    }

    public final boolean writeToQueue(AtomicReferenceArray buffer, Object element, long index, int offset) {
        // The element is stored before the index, so a reader that sees the new index also sees
        // the element.
        soElement(buffer, offset, element);
        setProducerIndex(index + 1);
        return true;
    }

    public final void linkOldToNew(AtomicReferenceArray oldBuffer, AtomicReferenceArray nextBuffer) {
        // The last slot, at length - 1 = mask + 1, never holds an element, since offsets stop at
        // mask.
        soElement(oldBuffer, modifiedOffset(oldBuffer.length() - 1), nextBuffer);
    }

    public final AtomicReferenceArray nextBuffer(AtomicReferenceArray buffer, int linkOffset) {
        int offset = modifiedOffset(linkOffset);
        AtomicReferenceArray next = (AtomicReferenceArray) lvElement(buffer, offset);
        // Clearing the link drops the old array's reference to the new one once the consumer has
        // it.
        soElement(buffer, offset, null);
        return next;
    }

    public final void resize(AtomicReferenceArray oldBuffer, long index, int offset, Object element, long mask) {
        // The new array has the same length as the old one, so producerMask and consumerMask stay
        // valid for every array in the chain.
        AtomicReferenceArray newBuffer = new AtomicReferenceArray(oldBuffer.length());
        this.producerBuffer = newBuffer;
        // e.g. capacity 8 resizing at index 7 gives a limit of 13, so indices 8 to 12, offsets 0
        // to 4, are written without probing.
        this.producerLimit = (index + mask) - 1;
        // The element and the link are stored before JUMP, so a consumer that reads JUMP finds
        // both already in place.
        soElement(newBuffer, offset, element);
        linkOldToNew(oldBuffer, newBuffer);
        soElement(oldBuffer, offset, JUMP);
        setProducerIndex(index + 1);
    }
}

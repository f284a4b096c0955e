package unnamed;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Unbounded queue for exactly one producer thread and one consumer thread, built from linked
 * fixed-size buffers. When the producer finds its buffer full, it allocates another buffer of the
 * same size and links it from the old buffer's last slot. It then leaves JUMP where its element
 * would have gone, so the consumer follows the link.
 */
public final class SingleProducerQueue implements ElementQueue {
    public static final Object JUMP;
    public static final int LOOKAHEAD_STEP;
    public final int consumerMask;
    public AtomicReferenceArray consumerBuffer;
    public long producerLimit;
    public final int producerMask;
    public AtomicReferenceArray producerBuffer;
    public final AtomicLong producerIndex = new AtomicLong();
    public final AtomicLong consumerIndex = new AtomicLong();
    public int lookAheadStep;

    static {
        // The lookahead cap can be overridden with this system property and defaults to 4096.
        LOOKAHEAD_STEP = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);
        JUMP = new Object();
    }

    public SingleProducerQueue(int i) {
        // Capacity is at least 8 and rounded up to a power of two so that index & mask selects a
        // slot; e.g. 10 becomes 16 with mask 15.
        int capacity = PowerOfTwo.roundUp(Math.max(8, i));
        int i2 = capacity - 1;
        // The extra slot at the end holds the link to the next buffer, so capacity 16 gives 17
        // slots.
        AtomicReferenceArray atomicReferenceArray = new AtomicReferenceArray(capacity + 1);
        this.producerBuffer = atomicReferenceArray;
        this.producerMask = i2;
        setLookAheadStep(capacity);
        this.consumerBuffer = atomicReferenceArray;
        this.consumerMask = i2;
        // The producer may write up to index mask - 1 before it has to probe ahead.
        this.producerLimit = i2 - 1;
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

    /**
     * Reached after JUMP: reads the same index from the new buffer, where the producer stored the
     * element before writing JUMP.
     */
    public final Object pollNextBuffer(AtomicReferenceArray atomicReferenceArray, long j, int i) {
        this.consumerBuffer = atomicReferenceArray;
        int calcOffset = calcOffset(j, i);
        Object lvElement = lvElement(atomicReferenceArray, calcOffset);
        if (lvElement != null) {
            soElement(atomicReferenceArray, calcOffset, null);
            setConsumerIndex(j + 1);
        }
        return lvElement;
    }

    private final void setConsumerIndex(long j) {
        this.consumerIndex.lazySet(j);
    }

    public final void setLookAheadStep(int i) {
        // Lookahead is a quarter of capacity, capped at LOOKAHEAD_STEP; e.g. capacity 16 gives 4.
        this.lookAheadStep = Math.min(i / 4, LOOKAHEAD_STEP);
    }

    private final void setProducerIndex(long j) {
        this.producerIndex.lazySet(j);
    }

    /**
     * e.g. index 37 with mask 15 gives offset 5.
     */
    public static int calcOffset(long j, int i) {
        return modifiedOffset(((int) j) & i);
    }

    public static int modifiedOffset(int i) {
        return i;
    }

    public static Object lvElement(AtomicReferenceArray atomicReferenceArray, int i) {
        return atomicReferenceArray.get(i);
    }

    public static void soElement(AtomicReferenceArray atomicReferenceArray, int i, Object obj) {
        atomicReferenceArray.lazySet(i, obj);
    }

    @Override // unnamed.ElementQueue
    public void clear() {
        // Keeps polling until a poll returns null and the indices match. An element still being
        // published keeps isEmpty false and the loop running.
        while (poll() != null || !isEmpty()) {
        }
    }

    @Override // unnamed.ElementQueue
    public boolean isEmpty() {
        return lvProducerIndex() == lvConsumerIndex();
    }

    @Override // unnamed.ElementQueue
    public boolean offer(Object obj) {
        if (obj != null) {
            AtomicReferenceArray atomicReferenceArray = this.producerBuffer;
            long currentProducerIndex = currentProducerIndex();
            int i = this.producerMask;
            int calcOffset = calcOffset(currentProducerIndex, i);
            // Below producerLimit the slot is known to be free, so no array read is needed.
            if (currentProducerIndex < this.producerLimit) {
                return writeToQueue(atomicReferenceArray, obj, currentProducerIndex, calcOffset);
            }
            // Probe lookAheadStep slots ahead. If that slot is empty, every slot before it is too,
            // because the consumer clears slots in order, so the limit can advance that far.
            long j = this.lookAheadStep + currentProducerIndex;
            if (lvElement(atomicReferenceArray, calcOffset(j, i)) == null) {
                this.producerLimit = j - 1;
                return writeToQueue(atomicReferenceArray, obj, currentProducerIndex, calcOffset);
            } else if (lvElement(atomicReferenceArray, calcOffset(1 + currentProducerIndex, i)) == null) {
                return writeToQueue(atomicReferenceArray, obj, currentProducerIndex, calcOffset);
            } else {
                // The mask is passed as the step, so the new limit is index + mask - 1; e.g. index
                // 30 with mask 15 gives 44.
                resize(atomicReferenceArray, currentProducerIndex, calcOffset, obj, i);
                return true;
            }
        }
        // Null marks an empty slot, so it cannot be stored as an element.
        throw new NullPointerException("Null is not a valid element");
    }

    @Override // unnamed.ElementQueue
    public Object poll() {
        AtomicReferenceArray atomicReferenceArray = this.consumerBuffer;
        long currentConsumerIndex = currentConsumerIndex();
        int i = this.consumerMask;
        int calcOffset = calcOffset(currentConsumerIndex, i);
        Object lvElement = lvElement(atomicReferenceArray, calcOffset);
        boolean z = false;
        // JUMP means the producer moved to a new buffer, and the element for this index is in that
        // buffer.
        if (lvElement == JUMP) {
            z = true;
        }
        if (lvElement != null && !z) {
            // The slot is cleared before consumerIndex advances so the producer's lookahead can
            // treat it as free.
            soElement(atomicReferenceArray, calcOffset, null);
            setConsumerIndex(1 + currentConsumerIndex);
            return lvElement;
        } else if (!z) {
            return null;
        } else {
            // i + 1 is the link slot, which is the array's last index.
            return pollNextBuffer(nextBuffer(atomicReferenceArray, i + 1), currentConsumerIndex, i);
        }
    }

    public final boolean writeToQueue(AtomicReferenceArray atomicReferenceArray, Object obj, long j, int i) {
        // The element is stored before producerIndex advances, so isEmpty never reports an element
        // that is not yet in its slot.
        soElement(atomicReferenceArray, i, obj);
        setProducerIndex(j + 1);
        return true;
    }

    public final void linkOldToNew(AtomicReferenceArray atomicReferenceArray, AtomicReferenceArray atomicReferenceArray2) {
        soElement(atomicReferenceArray, modifiedOffset(atomicReferenceArray.length() - 1), atomicReferenceArray2);
    }

    public final AtomicReferenceArray nextBuffer(AtomicReferenceArray atomicReferenceArray, int i) {
        int modifiedOffset = modifiedOffset(i);
        AtomicReferenceArray atomicReferenceArray2 = (AtomicReferenceArray) lvElement(atomicReferenceArray, modifiedOffset);
        // The link slot is cleared so the old buffer keeps no reference to the new one.
        soElement(atomicReferenceArray, modifiedOffset, null);
        return atomicReferenceArray2;
    }

    public final void resize(AtomicReferenceArray atomicReferenceArray, long j, int i, Object obj, long j2) {
        // The new buffer has the old one's length; the queue grows by chaining buffers, not by
        // enlarging them.
        AtomicReferenceArray atomicReferenceArray2 = new AtomicReferenceArray(atomicReferenceArray.length());
        this.producerBuffer = atomicReferenceArray2;
        this.producerLimit = (j + j2) - 1;
        // The element and the link are written before JUMP, so a consumer that sees JUMP finds the
        // element in the new buffer.
        soElement(atomicReferenceArray2, i, obj);
        linkOldToNew(atomicReferenceArray, atomicReferenceArray2);
        soElement(atomicReferenceArray, i, JUMP);
        setProducerIndex(j + 1);
    }
}

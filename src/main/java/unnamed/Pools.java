/*
 * Holds two shared value slots and two helpers: one wraps a block in a new subscriber, and the
 * other returns the list stored in listPool, creating and storing an empty one when the slot
 * yields null.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public abstract class Pools {
    public static final ValueSlot pool = new ValueSlot();
    public static final ValueSlot listPool = new ValueSlot();

    public static final SubscriberHandle newSubscriber(Function0 block) {
        return new BlockSubscriber(block, null);
    }

    public static final ValueSlot getPool() {
        return pool;
    }

    public static final ArrayVector obtainList() {
        ArrayVector list = (ArrayVector) listPool.get();
        // Only a null slot causes a new list to be created; afterwards callers get back whatever
        // listPool holds, so they share one instance.
        if (list == null) {
            list = new ArrayVector(new PooledEntry[0], 0);
            listPool.set(list);
        }
        return list;
    }
}

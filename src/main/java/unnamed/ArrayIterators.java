package unnamed;

import java.util.Iterator;

public abstract class ArrayIterators {
    public static final Iterator arrayIterator(Object[] array) {
        // array must be non-null; it is checked before the iterator is built.
        Preconditions.checkNotNull(array, "array");
        return new ArrayIterator(array);
    }
}

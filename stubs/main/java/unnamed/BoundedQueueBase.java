// Stands in for play-services-base's base of zam: androidx.collection.LruCache.
package unnamed;

import androidx.collection.LruCache;

public class BoundedQueueBase extends LruCache<Object, Object> {
    public BoundedQueueBase(int maxSize) {
        super(maxSize);
    }
}

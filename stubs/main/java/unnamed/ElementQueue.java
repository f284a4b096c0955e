// Stands in for RxJava 2's SimplePlainQueue (SingleProducerQueue).
package unnamed;

public interface ElementQueue {
    boolean offer(Object value);
    Object poll();
    boolean isEmpty();
    void clear();
}

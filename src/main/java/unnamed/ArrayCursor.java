/*
 * next jumps two slots and returns the second; for example, index 0 yields buffer[1].
 */
package unnamed;

public final class ArrayCursor extends TrieNodeIterator {
    @Override
    public Object next() {
        Assertions.check(hasNextKey());
        setIndex(getIndex() + 2);
        return getBuffer()[getIndex() - 1];
    }
}

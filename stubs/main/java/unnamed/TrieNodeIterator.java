// Stands in for kotlinx.collections.immutable's TrieNodeBaseIterator (ArrayCursor's base).
package unnamed;

import java.util.Iterator;

public abstract class TrieNodeIterator implements Iterator {
    /** Nothing resets the iterator onto a trie node's buffer here, so it stays empty. */
    private final Object[] buffer = new Object[0];
    private int index;

    public boolean hasNextKey() {
        return index < buffer.length;
    }

    @Override
    public boolean hasNext() {
        return hasNextKey();
    }

    protected int getIndex() {
        return index;
    }

    protected void setIndex(int index) {
        this.index = index;
    }

    protected Object[] getBuffer() {
        return buffer;
    }
}

// Stands in for kotlinx.collections.immutable's TrieNodeBaseIterator (ArrayCursor's base).
package unnamed;

import java.util.Iterator;

public abstract class TrieNodeIterator implements Iterator {
    private Object[] buffer = new Object[0];
    private int dataSize;
    private int index;

    public void reset(Object[] buffer, int dataSize) {
        this.buffer = buffer;
        this.dataSize = dataSize;
        this.index = 0;
    }

    public boolean hasNextKey() {
        return index < dataSize;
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

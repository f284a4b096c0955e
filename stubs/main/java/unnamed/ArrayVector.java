// Stands in for Compose runtime's MutableVector (NodeTraversalKt, Pools).
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class ArrayVector {
    private Object[] content;
    private int size;

    public ArrayVector(Object[] content, int size) {
        this.content = content;
        this.size = size;
    }

    public int getSize() {
        return size;
    }

    public boolean isNotEmpty() {
        return size != 0;
    }

    public boolean addAll(int index, List elements) {
        int n = elements.size();
        if (n == 0) {
            return false;
        }
        if (size + n > content.length) {
            content = Arrays.copyOf(content, Math.max(size + n, content.length * 2));
        }
        System.arraycopy(content, index, content, index + n, size - index);
        for (int i = 0; i < n; i++) {
            content[index + i] = elements.get(i);
        }
        size += n;
        return true;
    }

    public Object removeAt(int index) {
        Object item = content[index];
        System.arraycopy(content, index + 1, content, index, size - index - 1);
        content[--size] = null;
        return item;
    }
}

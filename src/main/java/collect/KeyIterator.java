package collect;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** A read-only iterator over an array. */
public final class KeyIterator implements Iterator<Object> {
    private final Object[] items;
    private int index;

    public KeyIterator(Object[] items) {
        this.items = items;
    }

    @Override
    public boolean hasNext() {
        return index < items.length;
    }

    @Override
    public Object next() {
        if (index >= items.length) {
            throw new NoSuchElementException();
        }
        return items[index++];
    }
}

/*
 * Fixed-size list over an array; AbstractList rejects add, set and remove with
 * UnsupportedOperationException.
 */
package collect;

import java.util.AbstractList;
import java.util.Collection;

/** A read-only list of records. */
public class RecordCollection extends AbstractList<Object> {
    private final Object[] items;

    public RecordCollection(Object[] items) {
        this.items = items;
    }

    public static RecordCollection copyOf(Collection<?> source) {
        // toArray snapshots the source, so later changes to it are not seen here.
        return new RecordCollection(source.toArray());
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}

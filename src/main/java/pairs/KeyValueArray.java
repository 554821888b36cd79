/*
 * Stores entries flattened into one array, so size is half its length and forEach walks it in
 * steps of two. The sorting constructor normalises the input, while the raw one trusts its caller.
 */
package pairs;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.function.BiConsumer;

/** Entries in a flat array: a key at data[i], its value at data[i + 1]. */
public abstract class KeyValueArray {
    public final Object[] data;

    /** Takes the array as it is. */
    protected KeyValueArray(Object[] data) {
        // Nothing is copied or checked. The array needs an even length, since forEach reads data[i
        // + 1] for every even i.
        this.data = data;
    }

    /**
     * Drops entries with a null key or value, sorts the rest by key (stable) and keeps the last value
     * of a repeated key.
     */
    protected KeyValueArray(Object[] keysAndValues, Comparator comparator) {
        ArrayList<Object[]> pairs = new ArrayList<>();
        // The i + 1 bound skips a trailing key with no value. For a length-5 array, only indices 0
        // to 3 are read.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            if (keysAndValues[i] != null && keysAndValues[i + 1] != null) {
                pairs.add(new Object[] {keysAndValues[i], keysAndValues[i + 1]});
            }
        }
        // List.sort is stable, so pairs with equal keys keep their input order and the later one
        // comes last.
        pairs.sort((a, b) -> comparator.compare(a[0], b[0]));
        ArrayList<Object> kept = new ArrayList<>();
        for (Object[] pair : pairs) {
            int size = kept.size();
            // Compares against the last kept key at size - 2. For input a=1, b=2, a=3 the sorted
            // pairs a=1, a=3, b=2 collapse to a=3, b=2.
            if (size > 0 && comparator.compare(kept.get(size - 2), pair[0]) == 0) {
                kept.set(size - 1, pair[1]);
            } else {
                kept.add(pair[0]);
                kept.add(pair[1]);
            }
        }
        data = kept.toArray();
    }

    public int size() {
        return data.length / 2;
    }

    public boolean isEmpty() {
        return data.length == 0;
    }

    public void forEach(BiConsumer action) {
        for (int i = 0; i < data.length; i += 2) {
            action.accept(data[i], data[i + 1]);
        }
    }
}

package collection;

import java.util.HashMap;

/** A small map, sized for the few entries it holds. */
public final class SmallArrayMap extends HashMap<Object, Object> {
    public SmallArrayMap(int capacity) {
        super(capacity);
    }
}

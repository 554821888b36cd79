package app.cache;

import android.util.LruCache;

/** A thread-safe map of at most maxSize entries, dropping the least recently used first. */
public final class LruMap extends LruCache<Object, Object> {
    public LruMap(int maxSize) {
        super(maxSize);
    }
}

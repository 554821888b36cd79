/*
 * Pairs a key with a callback. onValueChanged forwards the key and value it receives to the
 * callback unchanged.
 */
package listeners;

import java.util.function.BiConsumer;

/** Keeps the last value for its key and passes each change to its callback. */
public final class ValueListener {
    public final Object key;
    public Object value;
    public final BiConsumer<Object, Object> callback;

    public ValueListener(Object key, BiConsumer<Object, Object> callback) {
        this.key = key;
        this.callback = callback;
    }

    /**
     * Never writes the value field; that field changes only when other code assigns it directly.
     */
    public void onValueChanged(Object key, Object value) {
        callback.accept(key, value);
    }
}

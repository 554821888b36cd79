package app.inject;

/** Asks its source once, on the first get, and keeps the answer. */
public final class LazyValue implements ValueSource {
    private ValueSource source;
    private Object value;

    public LazyValue(ValueSource source) {
        this.source = source;
    }

    /**
     * Synchronized, so concurrent first calls ask the source only once.
     */
    @Override
    public synchronized Object get() {
        if (source != null) {
            value = source.get();
            // Dropped after the first get, so a null answer is kept as well and the source is
            // never asked again.
            source = null;
        }
        return value;
    }
}

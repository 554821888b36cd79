package app.db.mixed;

/** The separator a MixedHelper of kind 0 splits on. */
public final class Splitter {
    public final String separator;

    public Splitter(String separator) {
        // An empty separator would be found at the current offset every time, and SplitIterator
        // would never advance.
        if (separator.isEmpty()) {
            throw new IllegalArgumentException("The separator may not be the empty string.");
        }
        this.separator = separator;
    }
}

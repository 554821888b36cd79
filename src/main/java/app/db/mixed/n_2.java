package app.db.mixed;

/** The separator a MixedHelper of kind 0 splits on. */
public final class n_2 {
    public final String separator;

    public n_2(String separator) {
        if (separator.isEmpty()) {
            throw new IllegalArgumentException("The separator may not be the empty string.");
        }
        this.separator = separator;
    }
}

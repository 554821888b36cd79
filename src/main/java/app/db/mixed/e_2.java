package app.db.mixed;

/** A query given as plain SQL text, with nothing to bind. */
public final class e_2 {
    public final String sql;

    /** The kind and flag select nothing here: every query built this way is plain SQL text. */
    public e_2(String sql, int kind, boolean flag) {
        this.sql = sql;
    }
}

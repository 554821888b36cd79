/*
 * Holds only the SQL text; the constructor keeps none of its other arguments.
 */
package app.db.mixed;

/** A query given as plain SQL text, with nothing to bind. */
public final class PlainQuery {
    public final String sql;

    /** The kind and flag select nothing here: every query built this way is plain SQL text. */
    public PlainQuery(String sql, int kind, boolean flag) {
        this.sql = sql;
    }
}

/*
 * Holds the arguments for one SQL statement in a reusable array and binds them to an
 * SQLiteProgram; instances come from a static pool. Callers acquire, bind by one-based index, call
 * bindTo, then release, which clears the arguments and keeps the instance only while the pool has
 * fewer than 15 entries.
 */
package sqlquery;

import android.database.sqlite.SQLiteProgram;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

/** A query with bound arguments, taken from a small pool and given back after use. */
public final class PooledQuery {
    private static final int POOL_LIMIT = 15;
    // Released queries by capacity; acquire takes the smallest one that is large enough.
    private static final TreeMap<Integer, PooledQuery> POOL = new TreeMap<>();

    public String sql;
    private final Object[] arguments;
    private int argCount;

    private PooledQuery(int capacity) {
        // One extra slot because bind indexes start at 1; slot 0 stays unused.
        arguments = new Object[capacity + 1];
    }

    public static PooledQuery acquire(int argCount, String sql) {
        PooledQuery query;
        synchronized (POOL) {
            // Smallest pooled capacity of at least argCount: with 3 and 8 pooled, argCount 5 takes
            // the 8; only with no such entry is a new query made.
            Map.Entry<Integer, PooledQuery> entry = POOL.ceilingEntry(argCount);
            query = entry == null ? new PooledQuery(argCount) : POOL.remove(entry.getKey());
        }
        query.sql = sql;
        query.argCount = argCount;
        return query;
    }

    public void bindNull(int index) {
        arguments[index] = null;
    }

    public void bindString(int index, String value) {
        arguments[index] = value;
    }

    public void bindLong(int index, long value) {
        arguments[index] = value;
    }

    public void bindTo(SQLiteProgram program) {
        // Only argCount slots are bound, so spare capacity in a reused larger array is ignored.
        for (int index = 1; index <= argCount; index++) {
            Object value = arguments[index];
            if (value == null) {
                program.bindNull(index);
            } else if (value instanceof Long) {
                program.bindLong(index, (Long) value);
            } else {
                program.bindString(index, (String) value);
            }
        }
    }

    public void release() {
        Arrays.fill(arguments, null);
        synchronized (POOL) {
            if (POOL.size() < POOL_LIMIT) {
                POOL.put(arguments.length - 1, this);
            }
        }
    }
}

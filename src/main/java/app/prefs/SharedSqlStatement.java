/*
 * acquire keeps the statement that i on database.a returned for sql, and calls i again only when
 * database.a is a different object; the same statement goes to every caller.
 */
package app.prefs;

import android.database.sqlite.SQLiteStatement;

import androidx.work.impl.WorkDatabase;

import c4.c_2;

/** A statement compiled once for each open connection of the work database and reused by every call. */
public class SharedSqlStatement {
    public final WorkDatabase database;
    public final char kind;
    private SQLiteStatement statement;
    private c_2 compiledOn;

    public SharedSqlStatement(WorkDatabase database, char kind) {
        this.database = database;
        this.kind = kind;
    }

    protected synchronized SQLiteStatement acquire(String sql) {
        c_2 connection = database.a;
        // The check is by identity and never compares sql, so one instance must always be given
        // the same text.
        if (statement == null || compiledOn != connection) {
            statement = connection.i(sql);
            compiledOn = connection;
        }
        // Clearing keeps values bound by the previous caller out of this call.
        statement.clearBindings();
        return statement;
    }
}

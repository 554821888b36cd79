/*
 * Writes SystemIdRecord rows through the one statement SharedSqlStatement keeps; insert binds the
 * three columns in order and runs the statement at once.
 */
package app.prefs;

import android.database.sqlite.SQLiteStatement;

import androidx.work.impl.WorkDatabase;

/** Inserts system id records, replacing the row of the same work spec and generation. */
public final class InsertionAdapter extends SharedSqlStatement {
    public InsertionAdapter(WorkDatabase database, char kind) {
        super(database, kind);
    }

    public void insert(SystemIdRecord record) {
        SQLiteStatement statement = acquire(
                "INSERT OR REPLACE INTO `SystemIdInfo` (`work_spec_id`,`generation`,`system_id`) VALUES (?,?,?)");
        // acquire has cleared the earlier bindings, so all three positions are bound here; a null
        // workSpecId becomes SQL NULL, which bindString would not accept.
        if (record.workSpecId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, record.workSpecId);
        }
        statement.bindLong(2, record.generation);
        statement.bindLong(3, record.systemId);
        statement.executeInsert();
    }
}

// Stand-in for Room's framework database wrapper (SupportSQLiteDatabase over an SQLiteDatabase).
package c4;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.db.mixed.PlainQuery;

public final class c_2 {
    public final SQLiteDatabase i;

    public c_2(SQLiteDatabase database) {
        i = database;
    }

    public Cursor D(PlainQuery query) {
        // Only the SQL runs here, with no arguments bound; Room's wrapper binds the query's
        // arguments first.
        return i.rawQuery(query.sql, null);
    }

    public SQLiteStatement i(String sql) {
        return i.compileStatement(sql);
    }

    public void a() {
        i.beginTransaction();
    }

    public void L() {
        i.setTransactionSuccessful();
    }

    public void q() {
        i.endTransaction();
    }
}

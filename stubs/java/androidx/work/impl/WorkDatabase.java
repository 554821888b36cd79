// Stand-in for WorkManager's Room database: its open connection, invalidation tracker and callbacks.
package androidx.work.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import c4.c_2;

import java.util.List;

import l1.l0_2;

import sqlquery.PooledQuery;

import v4.b_2;

public abstract class WorkDatabase {
    /** Stand-in for Room's InvalidationTracker: a log row for each work table. */
    public static final class InvalidationTracker {
        public final Object k = new Object();
        public boolean f;
        public SQLiteStatement g;

        public void c(c_2 db) {
            for (int id = 0; id < l0_2.TABLES.length; id++) {
                db.i.execSQL("INSERT OR IGNORE INTO room_table_modification_log VALUES(?, 0)", new Object[] {id});
            }
        }
    }

    /** The open database, set when it opens. */
    public volatile c_2 a;
    public final InvalidationTracker d = new InvalidationTracker();
    public List<b_2> f;
    protected SQLiteOpenHelper openHelper;

    /** Opens the database on first use. */
    public void b() {
        openHelper.getWritableDatabase();
    }

    public void c() {
        b();
        a.a();
    }

    public void o() {
        a.L();
    }

    public void k() {
        a.q();
    }

    public Cursor m(PooledQuery query) {
        b();
        return a.i.rawQueryWithFactory((db, driver, table, program) -> {
            query.bindTo(program);
            return new SQLiteCursor(driver, table, program);
        }, query.sql, null, null);
    }

    public void close() {
        openHelper.close();
        a = null;
        // The log is a temporary table of the closed connection, so the next open sets it up again.
        synchronized (d.k) {
            d.f = false;
        }
    }
}

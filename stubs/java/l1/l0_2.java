// Stand-in for two library helpers: Room's open-helper delegate of the work database (creating and
// validating its tables) and the RTSP message header builder.
package l1;

import android.database.Cursor;

import androidx.work.impl.WorkDatabase_Impl;

import c4.c_2;

import java.util.ArrayList;

public final class l0_2 {
    public static final String[] TABLES = {"Dependency", "WorkSpec", "WorkTag", "SystemIdInfo", "WorkName",
            "WorkProgress", "Preference"};
    /**
     * WorkManager's own schema gives WorkSpec many more columns and adds indices and Room's master
     * table; none of that is created here.
     */
    private static final String[] CREATE = {
        "CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`))",
        "CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `last_enqueue_time` INTEGER NOT NULL DEFAULT -1, `minimum_retention_duration` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))",
        "CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`))",
        "CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `generation` INTEGER NOT NULL DEFAULT 0, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`, `generation`))",
        "CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`))",
        "CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`))",
        "CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))"};

    /** The outcome of a schema check: a tells whether it passed, b names what is missing. */
    public static final class Result {
        public final boolean a;
        public final String b;

        Result(String missing) {
            a = missing.isEmpty();
            b = missing;
        }
    }

    public final WorkDatabase_Impl i;
    public final ArrayList<String[]> headers = new ArrayList<>();

    public l0_2(WorkDatabase_Impl database) {
        i = database;
    }

    public l0_2(int cSeq, String userAgent, String sessionId) {
        i = null;
        r("CSeq", String.valueOf(cSeq));
        r("User-Agent", userAgent);
        if (sessionId != null) {
            r("Session", sessionId);
        }
    }

    public l0_2 r(String name, String value) {
        headers.add(new String[] {name, value});
        return this;
    }

    public static void v(c_2 db) {
        for (String sql : CREATE) {
            db.i.execSQL(sql);
        }
    }

    public static Result K(c_2 db) {
        StringBuilder missing = new StringBuilder();
        // Only whether each table exists is checked; Room's validation compares every column,
        // index and foreign key and reports the first mismatch.
        for (String table : TABLES) {
            try (Cursor cursor = db.i.rawQuery("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?",
                    new String[] {table})) {
                if (!cursor.moveToFirst()) {
                    missing.append(missing.length() == 0 ? "missing tables: " : ", ").append(table);
                }
            }
        }
        return new Result(missing.toString());
    }
}

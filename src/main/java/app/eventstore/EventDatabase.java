/*
 * Stores events in SQLite: transport_contexts rows identify an upload context, and events rows
 * point at one through context_id. hasPendingEvents joins the two tables and matches a context on
 * the three columns that contextArgs fills, in the order CONTEXT_MATCH names them. onCreate builds
 * the tables the first time getDatabase opens the file.
 */
package app.eventstore;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import app.encoding.PriorityCodes;
import app.transport.UploadContext;

import store.RecordStore;

/**
 * The events waiting for upload and, per upload context, the backend's next allowed call time
 * (transport_contexts). A context is its backend name, priority code and Base64 extras ("" when
 * none). A null name keeps the database in memory.
 */
public final class EventDatabase extends SQLiteOpenHelper implements RecordStore {
    private static final String CONTEXT_MATCH = "backend_name = ? AND priority = ? AND extras = ?";

    public EventDatabase(Context context, String name) {
        // Schema version 1 and the default cursor factory.
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL,"
                + " priority INTEGER NOT NULL, extras TEXT NOT NULL, next_request_ms INTEGER NOT NULL DEFAULT 0)");
        // context_id is a plain integer; no foreign key ties it to transport_contexts.
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, payload BLOB NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    private static String[] contextArgs(UploadContext context) {
        // The column is NOT NULL, so absent extras become empty text. NO_WRAP keeps the Base64 on
        // one line, so stored text and query text match exactly.
        String extras = context.extras == null ? "" : Base64.encodeToString(context.extras, Base64.NO_WRAP);
        // The priority goes in as the decimal text of its code, such as "2" for HIGHEST. SQLite's
        // column affinity converts it for the comparison with the INTEGER column.
        return new String[] { context.backendName, String.valueOf(PriorityCodes.toInt(context.priority)), extras };
    }

    public boolean hasPendingEvents(UploadContext context) {
        // EXISTS yields 1 or 0, so a single matching event row makes this true.
        return DatabaseUtils.longForQuery(getDatabase(), "SELECT EXISTS (SELECT 1 FROM events JOIN transport_contexts"
                + " ON events.context_id = transport_contexts._id WHERE " + CONTEXT_MATCH + ")", contextArgs(context)) != 0;
    }
}

/*
 * Finds a cursor column by name and fails loudly when it is absent.
 */
package dbutil;

import android.database.Cursor;

import java.util.Arrays;

public final class CursorUtil {
    public static int columnIndexOrThrow(Cursor cursor, String name) {
        // getColumnIndex returns -1 for a missing name; the error then lists every column name so
        // the mismatch can be found.
        int index = cursor.getColumnIndex(name);
        if (index >= 0) {
            return index;
        }
        throw new IllegalArgumentException("column '" + name + "' does not exist. Available columns: "
                + Arrays.toString(cursor.getColumnNames()));
    }
}

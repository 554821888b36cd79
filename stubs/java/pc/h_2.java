// Stand-in for the library's precondition and debug-log helpers.
package pc;

import android.util.Log;

/**
 * Precondition checks that throw, plus debug logging only when the tag allows it.
 */
public final class h_2 {
    public static void w(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void logDebug(String tag, String format, Object arg) {
        String logTag = makeTag(tag);
        if (Log.isLoggable(logTag, Log.DEBUG)) {
            Log.d(logTag, String.format(format, arg));
        }
    }

    public static String makeTag(String tag) {
        return tag;
    }
}

/*
 * Android helpers for media code: a handler factory that also works on threads without a looper,
 * and a ceiling search over a sorted long array.
 */
package app.media;

import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;

public final class MediaUtil {

    /** A handler on the calling thread's looper, or on the main looper when the thread has none. */
    public static Handler createHandler(Handler.Callback callback) {
        Looper looper = Looper.myLooper();
        return new Handler(looper != null ? looper : Looper.getMainLooper(), callback);
    }

    /**
     * Index of the last element equal to value (inclusive) or of the first element above it;
     * the array length when there is none.
     */
    public static int binarySearchCeil(long[] array, long value, boolean inclusive) {
        int index = Arrays.binarySearch(array, value);
        if (index < 0) {
            // When the value is missing, ~index is the insertion point: 4 in {1,3,5} gives 2,
            // whether or not inclusive is set.
            return ~index;
        }
        // binarySearch may land on any copy of a duplicate, so walk to the last one: for 3 in
        // {1,3,3,5}, inclusive gives 2 and otherwise 3.
        while (index + 1 < array.length && array[index + 1] == value) {
            index++;
        }
        return inclusive ? index : index + 1;
    }
}

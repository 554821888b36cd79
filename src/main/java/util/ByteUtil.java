/*
 * Static helpers for time-unit conversion, clamping, and floor search in sorted arrays.
 */
package util;

import java.util.Arrays;

public final class ByteUtil {

    /** The unset time (-9223372036854775807) and end of source (Long.MIN_VALUE) pass unchanged. */
    public static long msToUs(long timeMs) {
        return timeMs <= -9223372036854775807L ? timeMs : timeMs * 1000;
    }

    public static long usToMs(long timeUs) {
        // Integer division truncates toward zero, so -1500 us gives -1 ms.
        return timeUs <= -9223372036854775807L ? timeUs : timeUs / 1000;
    }

    public static long constrainValue(long value, long min, long max) {
        // If min exceeds max, the result is min.
        return Math.max(min, Math.min(value, max));
    }

    /**
     * Index of the first element equal to value (inclusive) or of the last element below it,
     * never below 0: a value under the first element gives index 0.
     */
    public static int binarySearchFloor(long[] array, long value, boolean inclusive) {
        int index = Arrays.binarySearch(array, value);
        if (index < 0) {
            // Turns the miss into the index before the insertion point: 25 in {10, 20, 30} gives
            // -3, hence 1; a value under 10 gives -1, clamped to 0 below.
            index = -(index + 2);
        } else {
            while (index > 0 && array[index - 1] == value) {
                index--;
            }
            if (!inclusive) {
                index--;
            }
        }
        return Math.max(0, index);
    }
}

// Stand-in for the collection library's builder sizing rule: how far a builder's array grows.
package b6;

public final class c0_2 {
    private c0_2() {}

    /** Grows by half plus one, or to the next power of two when that is still short of minCapacity. */
    public static int e(int oldCapacity, int minCapacity) {
        if (minCapacity < 0) {
            throw new IllegalArgumentException("cannot store more than Integer.MAX_VALUE elements");
        }
        int capacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (capacity < minCapacity) {
            capacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        // A capacity past the int range wraps below zero.
        return capacity < 0 ? Integer.MAX_VALUE : capacity;
    }
}

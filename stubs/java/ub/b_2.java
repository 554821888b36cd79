// Stand-in for the Kotlin runtime's error helpers: each raises an IllegalStateException.
package ub;

public class b_2 {
    public static void e(String value, String message) {
        throw new IllegalStateException(message + value);
    }

    public static void o(String message) {
        throw new IllegalStateException(message);
    }
}

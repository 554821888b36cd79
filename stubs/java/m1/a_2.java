// Stand-in for the Kotlin string-concatenation helpers: each joins its parts into one string.
package m1;

public final class a_2 {

    public static String join(String first, String second) {
        return first + second;
    }

    public static String h(String first, Object second) {
        return first + second;
    }
}

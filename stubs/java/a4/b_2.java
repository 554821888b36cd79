// Stand-in for the Kotlin runtime's string concatenation helper.
package a4;

public final class b_2 {
    public static String m(String first, int second, String third, int fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }
}

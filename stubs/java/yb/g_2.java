// Stand-in for the serialization library's structure kinds; n is the list (JSON array) kind.
package yb;

public final class g_2 {
    public static final g_2 n = new g_2("LIST");

    public final String name;

    public g_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}

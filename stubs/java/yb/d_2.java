// Stand-in for the serialization library's descriptor: a structure's kind and its element names.
package yb;

public final class d_2 {
    private final g_2 kind;
    private final String[] names;

    public d_2(g_2 kind, String... names) {
        this.kind = kind;
        this.names = names;
    }

    public g_2 e() {
        return kind;
    }

    public String g(int index) {
        return names[index];
    }
}

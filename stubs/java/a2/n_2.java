// Stand-in for a small value marked by its kind.
package a2;

public final class n_2 {
    public final int kind;

    public n_2(int kind) {
        this.kind = kind;
    }
}

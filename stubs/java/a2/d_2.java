// Stand-in for a holder whose content is set after it is made.
package a2;

public final class d_2 {
    public Object b;
}

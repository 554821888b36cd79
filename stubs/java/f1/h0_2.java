// Stand-in for the media library's shared constants: b is the empty byte array.
package f1;

public final class h0_2 {

    public static final byte[] b = new byte[0];
}

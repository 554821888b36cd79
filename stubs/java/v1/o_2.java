// Stand-in for the media library's RTSP headers, read from a header builder.
package v1;

import b6.j0_2;

import java.util.List;

import l1.l0_2;

public final class o_2 {
    public final j0_2 a;

    public o_2(l0_2 builder) {
        a = new j0_2(builder.headers);
    }

    /** The first value given for name, or null. */
    public String b(String name) {
        List<String> values = a.g(name);
        return values.isEmpty() ? null : values.get(0);
    }
}

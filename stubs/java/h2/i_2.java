// Stand-in for the media library's timestamp search result: type 0 found, -1 over, -2 under, -3 none.
package h2;

public final class i_2 {

    public static final i_2 d = new i_2(-3, -9223372036854775807L, -1L);

    public final int type;
    public final long timestampUs;
    public final long offset;

    public i_2(int type, long timestampUs, long offset) {
        this.type = type;
        this.timestampUs = timestampUs;
        this.offset = offset;
    }
}

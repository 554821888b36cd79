// Stand-in for the media library's timestamp adjuster: 90 kHz stream times to microseconds plus an offset.
package f1;

public final class e0_2 {

    public final long offsetUs;

    public e0_2(long offsetUs) {
        this.offsetUs = offsetUs;
    }

    public long b(long pts90kHz) {
        return pts90kHz * 1000000L / 90000L + offsetUs;
    }
}

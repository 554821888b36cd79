/*
 * Immutable pairing of a media time in microseconds with a byte position.
 */
package extractor;

public final class SeekPoint {

    public final long timeUs;
    public final long position;

    public SeekPoint(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }
}

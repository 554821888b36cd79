/*
 * Immutable pair of SeekPoints, fixed at construction, that a seek map gives for a requested time.
 */
package extractor;

/**
 * The seek points either side of a requested time; both are the same point when it is exact.
 */
public final class SeekPoints {

    public final SeekPoint first;
    public final SeekPoint second;

    public SeekPoints(SeekPoint first, SeekPoint second) {
        this.first = first;
        this.second = second;
    }
}

/*
 * One mutable long, zero until set, that the extractor overwrites when it wants a seek.
 */
package positions;

/**
 * Holds a byte position an extractor asks its caller to read from next.
 */
public final class SeekPosition {

    public long position;
}

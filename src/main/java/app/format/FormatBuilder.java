/*
 * Mutable and filled field by field. TrackFormat copies these values when it is constructed, so
 * later changes here do not alter that format.
 */
package app.format;

/**
 * Mutable fields of a TrackFormat.
 */
public final class FormatBuilder {

    public String containerMimeType;
    public String sampleMimeType;
    /** Long.MAX_VALUE means sample times are not offset. */
    public long subsampleOffsetUs = Long.MAX_VALUE;
}

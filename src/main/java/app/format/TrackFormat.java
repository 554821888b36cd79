/*
 * Immutable copy of a FormatBuilder's fields. buildUpon copies them back into a fresh builder, so
 * editing that builder and constructing a new TrackFormat gives a modified format while this one
 * stays unchanged.
 */
package app.format;

/**
 * The format of a track's samples.
 */
public final class TrackFormat {

    public final String containerMimeType;
    public final String sampleMimeType;
    public final long subsampleOffsetUs;

    public TrackFormat(FormatBuilder builder) {
        containerMimeType = builder.containerMimeType;
        sampleMimeType = builder.sampleMimeType;
        subsampleOffsetUs = builder.subsampleOffsetUs;
    }

    public FormatBuilder buildUpon() {
        FormatBuilder builder = new FormatBuilder();
        builder.containerMimeType = containerMimeType;
        builder.sampleMimeType = sampleMimeType;
        builder.subsampleOffsetUs = subsampleOffsetUs;
        return builder;
    }
}

/*
 * Hands out the TrackSink for a given track id and type.
 */
package app.extractor;

public interface TrackOutputFactory {

    /** The output for track id of the given type (4 image, 5 metadata). */
    TrackSink track(int id, int type);
}

package extractor;

import app.extractor.TrackOutputFactory;

/**
 * Receives the tracks an extractor finds, supplied by the caller.
 */
public interface ExtractorOutput extends TrackOutputFactory {

    /** Called once every track has been made. */
    void endTracks();
}

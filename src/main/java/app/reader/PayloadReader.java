/*
 * init gives a reader the timestamp adjuster, the track output factory and the track ids; consume
 * reads from the bytes it is given.
 */
package app.reader;

import app.extractor.TrackOutputFactory;
import app.media.ParsableByteArray;
import app.media.TimestampAdjuster;

/**
 * Reads the payloads of one transport-stream elementary stream into a track.
 */
public interface PayloadReader {

    void init(TimestampAdjuster adjuster, TrackOutputFactory output, TrackIds idGenerator);

    void consume(ParsableByteArray data);
}

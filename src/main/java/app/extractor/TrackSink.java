/*
 * A sample's bytes may arrive in several writeSampleData calls before sampleMetadata closes the
 * sample. For example, two 50-byte writes followed by sampleMetadata with size 100 and offset 0
 * describe one 100-byte sample.
 */
package app.extractor;

import app.format.TrackFormat;
import app.media.ParsableByteArray;

/**
 * Receives one track's format and samples.
 */
public interface TrackSink {

    void format(TrackFormat format);

    /** Takes the next size bytes of data. */
    void writeSampleData(int size, ParsableByteArray data);

    /** Ends a sample of size bytes written offset bytes before the latest data; flag 1 marks a key frame. */
    void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData);
}

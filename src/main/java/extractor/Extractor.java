/*
 * Lifecycle for container readers: sniff to claim an input, setOutput before reading, read
 * repeatedly until -1, seek to start again, release at the end.
 */
package extractor;

import java.io.EOFException;
import java.io.IOException;

import positions.SeekPosition;

/**
 * Reads a media container from an input into an output. read returns -1 at the end of the input.
 */
public interface Extractor {

    boolean sniff(ExtractorInput input) throws EOFException;

    void setOutput(ExtractorOutput output);

    int read(ExtractorInput input, SeekPosition seekPosition) throws IOException;

    void seek(long position, long timeUs);

    void release();
}

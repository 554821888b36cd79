package extractor;

import java.io.EOFException;
import java.io.IOException;

/**
 * Bytes of a stream, supplied by the caller.
 */
public interface ExtractorInput {

    /** Reads up to length bytes, returning the count or -1 at the end of the input. */
    int read(byte[] buffer, int offset, int length) throws IOException;

    /** Copies the next length bytes without consuming them; EOFException when fewer remain. */
    void peekFully(byte[] buffer, int offset, int length) throws EOFException;
}

// Stand-in for the media library's extractor input, supplied by the caller.
package h2;

import java.io.IOException;

public interface q_2 {

    long getPosition();

    /** The input length in bytes. */
    long getLength();

    /** Reads exactly length bytes into buffer. */
    void E(byte[] buffer, int offset, int length) throws IOException;
}

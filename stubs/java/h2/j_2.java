// Stand-in for the media library's binary-search timestamp seeker interface.
package h2;

import java.io.IOException;

public interface j_2 {

    /** Looks for targetTimestamp in the input from its position. */
    i_2 a(q_2 input, long targetTimestamp) throws IOException;

    /** Drops buffered bytes. */
    void e();
}

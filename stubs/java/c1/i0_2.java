// Stand-in for the media library's parser error: input that could not be parsed or used.
package c1;

import java.io.IOException;

public final class i0_2 extends IOException {
    public i0_2(String message) {
        super(message);
    }
}

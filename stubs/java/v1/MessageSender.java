// Stand-in for the media library's RTSP message channel: writes each message to the server's stream.
package v1;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

public final class MessageSender {
    private final OutputStream output;

    public MessageSender(OutputStream output) {
        this.output = output;
    }

    /** The lines are joined with CRLF; a message from b0_2.f ends in its blank line and body. */
    public void d(List<String> message) throws IOException {
        // Sent on the caller's thread; the library sends from its own thread.
        output.write(String.join("\r\n", message).getBytes(StandardCharsets.UTF_8));
        output.flush();
    }
}

// Stand-in for the media library's RTSP message helper: method names and requests as text lines.
package v1;

import java.util.ArrayList;
import java.util.List;

public final class b0_2 {
    private static final String[] METHODS = {"ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE", "PLAY",
            "PLAY_NOTIFY", "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN"};

    private b0_2() {}

    /** Methods are numbered from 1 in the order of METHODS. */
    public static String methodName(int method) {
        if (method < 1 || method > METHODS.length) {
            throw new IllegalArgumentException("Unknown RTSP method: " + method);
        }
        return METHODS[method - 1];
    }

    /** The request line, one "Name: value" line a value, a blank line and the body. */
    public static List<String> f(c0_2 request) {
        ArrayList<String> lines = new ArrayList<>();
        lines.add(methodName(request.b) + " " + request.a + " RTSP/1.0");
        for (Object name : request.c.a.l.keySet()) {
            for (String value : request.c.a.g(name)) {
                lines.add(name + ": " + value);
            }
        }
        lines.add("");
        lines.add(request.d);
        return lines;
    }
}

// Stand-in for the media library's RTSP request: uri, method, headers and body.
package v1;

import android.net.Uri;

public final class c0_2 {
    public final Uri a;
    public final int b;
    public final o_2 c;
    public final String d;

    public c0_2(Uri uri, int method, o_2 headers, String body) {
        a = uri;
        b = method;
        c = headers;
        d = body;
    }
}

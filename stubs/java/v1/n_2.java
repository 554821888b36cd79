// Stand-in for the media library's RTSP session: client identity, state and outstanding requests.
package v1;

import android.util.SparseArray;

import androidx.datastore.preferences.protobuf.k_2;

public final class n_2 {
    /** User agent. */
    public final String k;
    /** User info, "user:password", or null. */
    public final String r;
    public final MessageSender q;
    /** Requests sent and not yet answered, by CSeq. */
    public final SparseArray<c0_2> n = new SparseArray<>();
    /** Set once the server asks for authentication. */
    public AuthInfo v;
    /** Session id, once the server gives one. */
    public String s;
    /** The last error reported. */
    public k_2 error;

    public n_2(String userAgent, String userInfo, MessageSender sender) {
        k = userAgent;
        r = userInfo;
        q = sender;
    }

    public static void a(n_2 session, k_2 error) {
        session.error = error;
    }
}

// Stand-in for the media library's RTSP authentication info: a Basic or Digest challenge answered.
package v1;

import android.net.Uri;

import c1.i0_2;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;

public final class AuthInfo {
    public final String realm;
    /** Null for Basic authentication. */
    public final String nonce;

    public AuthInfo(String realm, String nonce) {
        this.realm = realm;
        this.nonce = nonce;
    }

    /** The Authorization value for userInfo "user:password". */
    public String c(String userInfo, Uri uri, int method) throws i0_2 {
        int colon = userInfo.indexOf(':');
        if (colon < 0) {
            throw new i0_2("User info has no password");
        }
        if (nonce == null) {
            return "Basic " + Base64.getEncoder().encodeToString(userInfo.getBytes(StandardCharsets.UTF_8));
        }
        String user = userInfo.substring(0, colon);
        try {
            String userHash = md5(user + ":" + realm + ":" + userInfo.substring(colon + 1));
            String requestHash = md5(b0_2.methodName(method) + ":" + uri);
            String response = md5(userHash + ":" + nonce + ":" + requestHash);
            // Unlike the media library, which also adds opaque="..." when the challenge carries
            // one, this stub never sends an opaque field.
            return "Digest username=\"" + user + "\", realm=\"" + realm + "\", nonce=\"" + nonce + "\", uri=\""
                    + uri + "\", response=\"" + response + "\"";
        } catch (GeneralSecurityException e) {
            throw new i0_2(e.toString());
        }
    }

    private static String md5(String text) throws GeneralSecurityException {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}

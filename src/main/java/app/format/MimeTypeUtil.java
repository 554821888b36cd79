package app.format;

import java.util.Locale;

public final class MimeTypeUtil {

    /** Lower case, with the common aliases mapped to their standard names; null stays null. */
    public static String normalize(String mimeType) {
        if (mimeType == null) {
            return null;
        }
        // Locale.US, so locale-specific case rules, such as the Turkish dotted and dotless i,
        // cannot change the result.
        mimeType = mimeType.toLowerCase(Locale.US);
        // "Audio/MP3" lowercases to "audio/mp3" and maps to "audio/mpeg". Unknown types are
        // returned lowercased.
        switch (mimeType) {
            case "audio/x-flac":
                return "audio/flac";
            case "audio/mp3":
                return "audio/mpeg";
            case "audio/x-wav":
                return "audio/wav";
            default:
                return mimeType;
        }
    }
}

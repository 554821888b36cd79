/*
 * Renders a keyset as text with one primary id line and then one key_info line for each key, in
 * list order. Each line shows type URL, status, id and prefix type, but never the key value bytes.
 */
package app.keyset;

import app.proto.KeysetKeyProto;
import app.proto.KeysetProto;

/** Keyset info: what a keyset holds, without its key material. */
public final class KeysetUtil {

    public static String getKeysetInfo(KeysetProto keyset) {
        StringBuilder info = new StringBuilder("primary_key_id: ").append(keyset.getPrimaryKeyId());
        for (KeysetKeyProto key : keyset.getKeyList()) {
            // A key without key data shows an empty type_url, because getKeyData falls back to an
            // empty instance.
            info.append("\nkey_info { type_url: \"").append(key.getKeyData().getTypeUrl())
                    .append("\" status: ").append(key.getStatus())
                    .append(" key_id: ").append(key.getKeyId())
                    .append(" output_prefix_type: ").append(key.getOutputPrefixType()).append(" }");
        }
        return info.toString();
    }
}

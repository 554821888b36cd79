/*
 * Parses one keyset entry from its field bytes: it nests a KeyDataProto for field 1 and maps the
 * status and prefix numbers to enums. Getters return defaults for absent fields, and getKeyData
 * never returns null.
 */
package app.proto;

import com.google.crypto.tink.shaded.protobuf.c0_2;

/** Tink's Keyset.Key message: key_data = 1, status = 2, key_id = 3, output_prefix_type = 4. */
public final class KeysetKeyProto {

    private KeyDataProto keyData;
    private KeyState status = KeyState.UNKNOWN_STATUS;
    private int keyId;
    private PrefixType outputPrefixType = PrefixType.UNKNOWN_PREFIX;

    KeysetKeyProto(byte[] data) throws c0_2 {
        for (Object[] field : KeysetProto.fields(data)) {
            switch ((int) field[0]) {
                case 1:
                    keyData = new KeyDataProto(KeysetProto.bytes(field));
                    break;
                case 2:
                    status = KeysetProto.constant(KeyState.values(), field);
                    break;
                case 3:
                    // The varint is cut to an int, so the wire value 4294967295 reads as -1 and
                    // all 32 bits of the id are kept.
                    keyId = (int) KeysetProto.number(field);
                    break;
                case 4:
                    // An unknown prefix number, such as 7, reads as UNKNOWN_PREFIX.
                    outputPrefixType = KeysetProto.constant(PrefixType.values(), field);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Lets callers tell missing key data apart from empty key data, which getKeyData cannot do.
     */
    public boolean hasKeyData() {
        return keyData != null;
    }

    /** The key data, or an empty one when the key has none. */
    public KeyDataProto getKeyData() {
        return keyData != null ? keyData : KeyDataProto.EMPTY;
    }

    public KeyState getStatus() {
        return status;
    }

    public int getKeyId() {
        return keyId;
    }

    public PrefixType getOutputPrefixType() {
        return outputPrefixType;
    }
}

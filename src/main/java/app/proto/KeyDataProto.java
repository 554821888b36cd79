/*
 * Reads key data from raw bytes with KeysetProto's helpers. Absent fields keep their defaults: an
 * empty type URL, an empty value and an unknown material type. EMPTY is one shared instance
 * holding those defaults.
 */
package app.proto;

import app.bytes.ByteSeq;

import com.google.crypto.tink.shaded.protobuf.c0_2;

import java.nio.charset.StandardCharsets;

/** Tink's KeyData message: type_url = 1, value = 2, key_material_type = 3. */
public final class KeyDataProto {

    private String typeUrl = "";
    private ByteSeq value = ByteSeq.copyFrom(new byte[0]);
    private MaterialType keyMaterialType = MaterialType.UNKNOWN_KEYMATERIAL;

    static final KeyDataProto EMPTY = new KeyDataProto();

    private KeyDataProto() {
    }

    KeyDataProto(byte[] data) throws c0_2 {
        // A repeated field overwrites the earlier one, other numbers are skipped, and a field of
        // the wrong wire type throws c0_2.
        for (Object[] field : KeysetProto.fields(data)) {
            if ((int) field[0] == 1) {
                typeUrl = new String(KeysetProto.bytes(field), StandardCharsets.UTF_8);
            } else if ((int) field[0] == 2) {
                value = ByteSeq.copyFrom(KeysetProto.bytes(field));
            } else if ((int) field[0] == 3) {
                // Values out of range, such as 9, read as UNKNOWN_KEYMATERIAL.
                keyMaterialType = KeysetProto.constant(MaterialType.values(), field);
            }
        }
    }

    public String getTypeUrl() {
        return typeUrl;
    }

    public ByteSeq getValue() {
        return value;
    }

    public MaterialType getKeyMaterialType() {
        return keyMaterialType;
    }
}

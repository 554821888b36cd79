/*
 * Parses an encrypted keyset with KeysetProto's field splitter and keeps only the bytes of field
 * 2; parseFrom first reads the stream to its end.
 */
package app.proto;

import app.bytes.ByteSeq;

import com.google.crypto.tink.shaded.protobuf.o_2;

import java.io.IOException;
import java.io.InputStream;

/** Tink's EncryptedKeyset message: encrypted_keyset = 2 (keyset_info = 3 is skipped). */
public final class EncryptedKeysetProto {

    private ByteSeq encryptedKeyset = ByteSeq.copyFrom(new byte[0]);

    private EncryptedKeysetProto(byte[] data) throws IOException {
        for (Object[] field : KeysetProto.fields(data)) {
            // A missing field 2 leaves the value empty, a repeated one keeps its last value, and
            // fields with other numbers are ignored.
            if ((int) field[0] == 2) {
                encryptedKeyset = ByteSeq.copyFrom(KeysetProto.bytes(field));
            }
        }
    }

    public static EncryptedKeysetProto parseFrom(InputStream input, o_2 extensions) throws IOException {
        return new EncryptedKeysetProto(input.readAllBytes());
    }

    public ByteSeq getEncryptedKeyset() {
        return encryptedKeyset;
    }
}

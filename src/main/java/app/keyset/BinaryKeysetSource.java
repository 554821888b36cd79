package app.keyset;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/** A serialized (encrypted) keyset to read. */
public final class BinaryKeysetSource {

    public final InputStream inputStream;

    /**
     * ByteArrayInputStream reads the given array without copying it, so the array must not change
     * before the keyset is read.
     */
    public BinaryKeysetSource(byte[] serialized) {
        this.inputStream = new ByteArrayInputStream(serialized);
    }
}

/*
 * Pairs HMAC parameters with the prefix bytes written before each tag; both are fixed at
 * construction and not checked.
 */
package app.mac;

import app.bytes.ByteSeq;

/** An HMAC key: its parameters and the output prefix its tags start with. */
public final class HmacSecretKey {

    public final HmacParams parameters;
    public final ByteSeq outputPrefix;

    public HmacSecretKey(HmacParams parameters, ByteSeq outputPrefix) {
        this.parameters = parameters;
        this.outputPrefix = outputPrefix;
    }
}

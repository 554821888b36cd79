/*
 * Pairs CMAC parameters with the prefix bytes for tags; both are set once and not checked.
 */
package app.mac;

import app.bytes.ByteSeq;

/** An AES-CMAC key: its parameters and the output prefix its tags start with. */
public final class CmacKey {

    public final CmacParams parameters;
    public final ByteSeq outputPrefix;

    public CmacKey(CmacParams parameters, ByteSeq outputPrefix) {
        this.parameters = parameters;
        this.outputPrefix = outputPrefix;
    }
}

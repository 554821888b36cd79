/*
 * IOException carrying only a message, so handlers catching IOException also catch it.
 */
package transfer;

import java.io.IOException;

/** A failed transfer. */
public final class TransferException extends IOException {
    public TransferException(String message) {
        super(message);
    }
}

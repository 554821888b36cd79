package transfer;

/** The final response of a transfer. */
public final class TransferResponse {
}

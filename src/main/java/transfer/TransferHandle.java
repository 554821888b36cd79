package transfer;

/** One transfer a TransferListener is told about. */
public final class TransferHandle {
}

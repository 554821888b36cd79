/*
 * Outcome of a transfer: each constructor sets one of error or response and leaves the other null.
 */
package transfer;

public final class TransferResult {

  public final TransferException error;
  public final TransferResponse response;

  public TransferResult(TransferException error) {
    this.error = error;
    this.response = null;
  }

  public TransferResult(TransferResponse response) {
    this.error = null;
    this.response = response;
  }
}

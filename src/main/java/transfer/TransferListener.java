/*
 * Callback base for transfer events, each receiving the TransferHandle. Only onUploadProgress must
 * be implemented, and the rest do nothing unless overridden.
 */
package transfer;

public abstract class TransferListener {

  public void onTransferHandleReady(final TransferHandle handle) {}

  public void onStart(final TransferHandle handle) {}

  public abstract void onUploadProgress(final TransferHandle handle);

  public void onIntermediateResponseHeadersReceived(
      final TransferHandle handle, final ResponseHeaders response) {}

  public void onResponseReceived(final TransferHandle handle, final TransferResponse response) {}

  public void onException(final TransferHandle handle, final TransferException exception) {}
}

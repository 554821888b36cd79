package transfer;

/** Headers of an intermediate response. */
public final class ResponseHeaders {
}

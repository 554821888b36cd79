/*
 * Field-less value class whose hashCode and toString are computed from the same fixed constants,
 * so every instance hashes and prints identically.
 */
package transfer;

import checksum.Crc32cMode;

import java.util.Locale;
import java.util.Objects;

/** Fixed transfer options; all instances are equal. */
public final class TransferOptions {

  @Override
  public boolean equals(final Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof TransferOptions)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Objects.hash over constants gives one value for all instances, which matches equals treating
    // them all as equal.
    return Objects.hash(60L, 0L, null, Crc32cMode.DEFAULT, false);
  }

  @Override
  public String toString() {
    // Locale.US keeps the output independent of the default locale. The idle timeout prints as "60
    // sec" while hashCode uses 60L.
    return String.format(
        Locale.US,
        "TransferOptions[idleTimeout %s, resumableTransferThreshold=%d, digest=%s, crc32c=%s,"
            + " forceMultipart=%s]",
        "60 sec",
        0L,
        null,
        Crc32cMode.DEFAULT,
        false);
  }
}

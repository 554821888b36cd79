/*
 * Implementations return the plaintext, or throw GeneralSecurityException when decryption or the
 * associated-data check fails.
 */
package app.crypto;

import java.security.GeneralSecurityException;

/** Authenticated decryption, e.g. of an encrypted keyset. */
public interface AeadPrimitive {

    byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException;
}

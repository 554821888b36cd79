/*
 * Keeps an RSA-2048 key pair in the Android key store and uses it to unwrap AES keys. The
 * constructor creates the pair once for each alias, getWrapCipher and getWrapSpec supply the OAEP
 * cipher and its parameters, and unwrap uses both with the stored private key. Only the alias is
 * held in memory; the key material stays in the key store.
 */
package app.prefs;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.MGF1ParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

/** Wraps and unwraps AES keys with the RSA key pair kept under alias in the device key store. */
public final class KeyWrapper {

    public final String alias;

    /** Makes the key pair under alias when the device key store has none. */
    public KeyWrapper(String alias) throws GeneralSecurityException, IOException {
        this.alias = alias;
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // The Android key store is opened by loading with null, because it has no file or
        // password.
        keyStore.load(null);
        if (!keyStore.containsAlias(alias)) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
            // The key store allows the key only for the purposes, digest and padding declared
            // here, so any cipher used with it must keep to them.
            generator.initialize(new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setDigests(KeyProperties.DIGEST_SHA256)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
                    .setKeySize(2048)
                    .build());
            generator.generateKeyPair();
        }
    }

    public Cipher getWrapCipher() throws GeneralSecurityException {
        return Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
    }

    public AlgorithmParameterSpec getWrapSpec() {
        // OAEP hashes with SHA-256 here but uses SHA-1 in MGF1; wrapping and unwrapping must use
        // the same pair, or keys wrapped earlier no longer unwrap.
        return new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT);
    }

    /** The AES key wrapped with the public key of alias. */
    public Key unwrap(byte[] wrapped) throws GeneralSecurityException, IOException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        Cipher cipher = getWrapCipher();
        // For the RSA pair, getKey returns the private key; a wrong key or altered bytes make
        // unwrap throw.
        cipher.init(Cipher.UNWRAP_MODE, keyStore.getKey(alias, null), getWrapSpec());
        return cipher.unwrap(wrapped, "AES", Cipher.SECRET_KEY);
    }
}

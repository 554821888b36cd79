// Stand-in for the device's "AndroidKeyStore" RSA KeyPairGenerator: keeps each new pair under the spec's alias.
package devicekeystore;

import android.security.keystore.KeyGenParameterSpec;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.ProviderException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

public final class DeviceKeyPairGenerator extends KeyPairGeneratorSpi {

    private KeyGenParameterSpec spec;

    @Override
    public void initialize(int keySize, SecureRandom random) {
        throw new IllegalArgumentException("A KeyGenParameterSpec naming the alias is required");
    }

    @Override
    public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
        if (!(params instanceof KeyGenParameterSpec)) {
            throw new InvalidAlgorithmParameterException("A KeyGenParameterSpec naming the alias is required");
        }
        spec = (KeyGenParameterSpec) params;
    }

    @Override
    public KeyPair generateKeyPair() {
        if (spec == null) {
            throw new IllegalStateException("Not initialized");
        }
        try {
            // The spec gives only its alias and key size here; its purposes, paddings and
            // user-authentication limits are dropped, while the device store enforces them on
            // every use of the key.
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
            generator.initialize(spec.getKeySize() > 0 ? spec.getKeySize() : 2048);
            KeyPair pair = generator.generateKeyPair();
            DeviceKeyStore.ENTRIES.put(spec.getKeystoreAlias(), pair);
            return pair;
        } catch (GeneralSecurityException e) {
            throw new ProviderException(e);
        }
    }
}

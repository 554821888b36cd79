// Stand-in for the device's "AndroidKeyStore" security provider: its key store and RSA key-pair generator.
package devicekeystore;

import java.security.Provider;

public final class DeviceKeyStoreProvider extends Provider {

    public DeviceKeyStoreProvider() {
        super("AndroidKeyStore", "1.0", "Device key store stand-in");
        // Only these two services are offered; the device provider also offers EC and AES.
        put("KeyStore.AndroidKeyStore", DeviceKeyStore.class.getName());
        put("KeyPairGenerator.RSA", DeviceKeyPairGenerator.class.getName());
    }
}

/*
 * Checks that the storage cipher encrypts with AES-CBC, writing the 16-byte IV ahead of the
 * ciphertext, and that a second instance reads back the same key. When the stored wrapped key is
 * corrupted, the failure is logged and a replacement key is made that still round-trips.
 */
package tests;

import static org.junit.Assert.*;

import app.prefs.KeyWrapper;
import app.storage.SecureStorageCipher;
import devicekeystore.DeviceKeyStoreProvider;
import java.security.*;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SecureStorageTest {
    static final byte[] INPUT = "twenty bytes of text".getBytes();

    static void decrypts(SecureStorageCipher storage, byte[] output) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        // The first 16 bytes of the output are the IV, and the key comes from the storage's
        // `extra` field.
        cipher.init(Cipher.DECRYPT_MODE, (Key) storage.extra, new IvParameterSpec(output, 0, 16));
        assertArrayEquals(INPUT, cipher.doFinal(output, 16, output.length - 16));
    }

    @Test
    public void keyIsWrappedKeptAndReplacedWhenCorrupted() throws Exception {
        // Registers the provider that the key wrapping is expected to need.
        Security.addProvider(new DeviceKeyStoreProvider());
        var context = RuntimeEnvironment.getApplication();
        var preferences = context.getSharedPreferences("FlutterSecureKeyStorage", 0);
        var first = new SecureStorageCipher(context, new KeyWrapper("storage"));
        byte[] output = first.encrypt(INPUT);
        // 20 input bytes pad to 32 ciphertext bytes, plus the 16-byte IV, gives 48.
        assertEquals(48, output.length);
        decrypts(new SecureStorageCipher(context, new KeyWrapper("storage")), output);
        // Overwrites the stored wrapped key with a value that cannot be unwrapped.
        preferences.edit().putString(first.getStorageKeyName(), "AAAA").commit();
        output = new SecureStorageCipher(context, new KeyWrapper("storage")).encrypt(INPUT);
        // The failed unwrap is logged under this tag, and the new key must still decrypt what it
        // encrypted.
        assertEquals("unwrap key failed", ShadowLog.getLogsForTag("StorageCipher18Impl").get(0).msg);
        decrypts(new SecureStorageCipher(context, new KeyWrapper("storage")), output);
    }
}

// Stand-in for the device's "AndroidKeyStore" KeyStore: RSA key pairs by alias, each with a certificate.
package devicekeystore;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DeviceKeyStore extends KeyStoreSpi {

    // The device keeps its key pairs for the life of the process, whichever KeyStore object reads them.
    static final Map<String, KeyPair> ENTRIES = new ConcurrentHashMap<>();

    @Override
    public Key engineGetKey(String alias, char[] password) {
        KeyPair pair = ENTRIES.get(alias);
        return pair == null ? null : pair.getPrivate();
    }

    @Override
    public Certificate[] engineGetCertificateChain(String alias) {
        Certificate certificate = engineGetCertificate(alias);
        return certificate == null ? null : new Certificate[] {certificate};
    }

    @Override
    public Certificate engineGetCertificate(String alias) {
        KeyPair pair = ENTRIES.get(alias);
        return pair == null ? null : new DeviceCertificate(pair.getPublic());
    }

    @Override
    public Date engineGetCreationDate(String alias) {
        // Always null here; the device store gives the time the key was made.
        return null;
    }

    @Override
    public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
        // Only a PrivateKey can be kept, with a chain whose first certificate holds its public
        // key; the device store also imports secret keys.
        ENTRIES.put(alias, new KeyPair(chain[0].getPublicKey(), (PrivateKey) key));
    }

    @Override
    public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
        throw new KeyStoreException("Encoded keys are not supported");
    }

    @Override
    public void engineSetCertificateEntry(String alias, Certificate certificate) throws KeyStoreException {
        // Refused here; the device store keeps trusted certificate entries.
        throw new KeyStoreException("Certificate entries are not supported");
    }

    @Override
    public void engineDeleteEntry(String alias) {
        ENTRIES.remove(alias);
    }

    @Override
    public Enumeration<String> engineAliases() {
        return Collections.enumeration(ENTRIES.keySet());
    }

    @Override
    public boolean engineContainsAlias(String alias) {
        return ENTRIES.containsKey(alias);
    }

    @Override
    public int engineSize() {
        return ENTRIES.size();
    }

    @Override
    public boolean engineIsKeyEntry(String alias) {
        return ENTRIES.containsKey(alias);
    }

    @Override
    public boolean engineIsCertificateEntry(String alias) {
        return false;
    }

    @Override
    public String engineGetCertificateAlias(Certificate certificate) {
        for (Map.Entry<String, KeyPair> entry : ENTRIES.entrySet()) {
            if (entry.getValue().getPublic().equals(certificate.getPublicKey())) {
                return entry.getKey();
            }
        }
        return null;
    }

    @Override
    public void engineStore(OutputStream stream, char[] password) {
        throw new UnsupportedOperationException("The device key store cannot be exported");
    }

    /**
     * Any stream or password is ignored here, while the device store refuses a non-null stream.
     */
    @Override
    public void engineLoad(InputStream stream, char[] password) {
        // Entries live in the device store itself; there is nothing to read.
    }
}

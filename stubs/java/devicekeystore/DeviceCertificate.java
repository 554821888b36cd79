// Stand-in for the self-signed certificate the device key store keeps with each key pair.
package devicekeystore;

import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.Certificate;

public final class DeviceCertificate extends Certificate {

    private final PublicKey publicKey;

    public DeviceCertificate(PublicKey publicKey) {
        // Here the type is "AndroidKeyStore" and the encoding is the bare public key; the device
        // store gives X.509 certificates.
        super("AndroidKeyStore");
        this.publicKey = publicKey;
    }

    @Override
    public byte[] getEncoded() {
        return publicKey.getEncoded();
    }

    @Override
    public void verify(PublicKey key) throws SignatureException {
        if (!publicKey.equals(key)) {
            throw new SignatureException("Certificate was not issued for this key");
        }
    }

    @Override
    public void verify(PublicKey key, String sigProvider) throws SignatureException {
        verify(key);
    }

    @Override
    public String toString() {
        return "Certificate for " + publicKey.getAlgorithm() + " key";
    }

    @Override
    public PublicKey getPublicKey() {
        return publicKey;
    }
}

package unnamed;

import javax.crypto.Cipher;

public interface CipherProvider {
    /**
     * Returns a Cipher for the two names; lookup failures are reported as EncryptionException.
     */
    Cipher getCipher(String cipher, String algo) throws EncryptionException;
}

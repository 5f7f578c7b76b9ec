package unnamed;

import java.security.NoSuchAlgorithmException;

/**
 * A class that implements key generation for encryption algorithms
 */
public final class KeyGenerator {
    public static final int KEY_LENGTH_BITS = 128;

    /**
     * Generates a new random key
     *
     * @return A key as a hexadecimal string
     * @throws KeyDecodeException If there's an error generating the key
     */
    public static String generateKey() throws KeyDecodeException {
        try {
            byte[] keyBytes = AesCbcUtil.generateRandomBytes(KEY_LENGTH_BITS);
            // Each hex character holds 4 bits, so 128 / 4 keeps the first 32 characters.
            return HexUtil.encode(keyBytes).substring(0, KEY_LENGTH_BITS / 4); // Convert bits to hex chars
        } catch (NoSuchAlgorithmException e) {
            // The missing-algorithm failure becomes KeyDecodeException, with the original cause
            // attached.
            throw new KeyDecodeException("Fail to generate key: " + e.getMessage(), e);
        }
    }
}

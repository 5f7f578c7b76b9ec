/*
 * Encrypts and decrypts text with AES in CBC mode with PKCS5 padding, carrying a fresh random IV
 * alongside the ciphertext. encrypt turns text into bytes, calls encryptBytes and joins the hex IV
 * and hex ciphertext with a colon. decrypt splits that string, hex-decodes both halves and hands
 * them to decryptBytes. Both byte-level methods force key and IV to exactly 16 bytes and build a
 * new Cipher on each call.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.DecoderException;

/**
 * Aes加密/解密
 */
public final class AesCbcUtil {

    public static final String ALGORITHM = "AES";

    public static final int KEY_SIZE_BYTES = 16;

    public static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    public static String decrypt(String cipherTxt, byte[] insertKey) throws GeneralSecurityException {
        if (cipherTxt == null) {
            throw new GeneralSecurityException("cipher txt need to be decrypted is null");
        }

        // Splits at the first colon, so any later colon stays in the ciphertext half and reaches
        // the hex decoder.
        int colonIndex = cipherTxt.indexOf(':');
        if (colonIndex < 0) {
            throw new GeneralSecurityException("The compose key is not contain split char ':'");
        }

        try {
            byte[] ivBytes = HexUtil.hexToBytes(cipherTxt.substring(0, colonIndex));
            byte[] bytesToBeDec = HexUtil.hexToBytes(cipherTxt.substring(colonIndex + 1));
            byte[] result = decryptBytes(bytesToBeDec, insertKey, ivBytes);
            // The charset must match the one encrypt used in getBytes, or the decoded text differs
            // from the original.
            return new String(result, Charsets.DEFAULT_CHARSET);
        } catch (DecoderException e) {
            throw new GeneralSecurityException("Fail to decode hex string to byte", e);
        }
    }

    public static byte[] decryptBytes(byte[] bytesToBeDec, byte[] insertKey, byte[] ivBytes) throws GeneralSecurityException {
        // Arrays.copyOf zero-pads a shorter key and drops bytes past 16, so a 10-byte key becomes
        // those 10 bytes plus 6 zeros and every key yields AES-128; a null key throws
        // NullPointerException here.
        byte[] keyBytes = Arrays.copyOf(insertKey, KEY_SIZE_BYTES);
        byte[] ivBytesUser = Arrays.copyOf(ivBytes, KEY_SIZE_BYTES);
        SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, ALGORITHM);
        IvParameterSpec iv = new IvParameterSpec(ivBytesUser);

        // Decrypt
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
        // doFinal removes the PKCS5 padding; a corrupted or truncated input can surface as a
        // GeneralSecurityException subclass such as BadPaddingException.
        return cipher.doFinal(bytesToBeDec);
    }

    /**
     * Produces the 'ivHex:cipherHex' string that decrypt parses: 32 hex chars of IV, a colon, then
     * the ciphertext hex. A 20-byte plaintext pads to 32 bytes, giving 32 + 1 + 64 = 97 chars, and
     * an empty plaintext still yields one full 16-byte block.
     */
    public static String encrypt(String plainTxt, byte[] srcKey) throws GeneralSecurityException {
        if (plainTxt == null) {
            throw new GeneralSecurityException("plain txt need to be encrypted is null");
        }

        // IV 16 bytes
        byte[] ivBytes = generateRandomBytes(KEY_SIZE_BYTES);

        byte[] bytesToBeEnc = plainTxt.getBytes(Charsets.DEFAULT_CHARSET);
        byte[] encrypted = encryptBytes(bytesToBeEnc, srcKey, ivBytes);

        // Build result
        return HexUtil.bytesToHex(ivBytes) + ':' + HexUtil.bytesToHex(encrypted);
    }

    public static byte[] encryptBytes(byte[] bytesToBeEnc, byte[] key, byte[] ivBytes) throws GeneralSecurityException {
        byte[] keyBytes = Arrays.copyOf(key, KEY_SIZE_BYTES);
        byte[] ivBytesUser = Arrays.copyOf(ivBytes, KEY_SIZE_BYTES);
        SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, ALGORITHM);
        IvParameterSpec iv = new IvParameterSpec(ivBytesUser);

        // Encrypt
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
        return cipher.doFinal(bytesToBeEnc);
    }

    /**
     * Called by encrypt with 16, so each encryption gets its own IV from a SHA1PRNG SecureRandom.
     */
    public static byte[] generateRandomBytes(int size) throws NoSuchAlgorithmException {
        SecureRandom secureRandom = SecureRandom.getInstance("SHA1PRNG");
        byte[] randomBytes = new byte[size];
        secureRandom.nextBytes(randomBytes);
        return randomBytes;
    }
}

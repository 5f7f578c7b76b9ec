/*
 * Encrypts and decrypts UTF-8 strings with AES in CBC mode or DES in ECB mode, and uses CodecUtils
 * to turn ciphertext bytes into text and back. The AES pair shares one layout, a 16-byte random IV
 * followed by the ciphertext, and the DES pair shares deriveDesKey to shape any key string into 8
 * bytes.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtils {
    public static final String AES_ALGORITHM      = "AES";
    public static final String DES_ALGORITHM      = "DES";
    public static final String DES_ECB_PADDING    = "DES/ECB/PKCS5Padding";
    public static final String AES_CBC_PADDING    = "AES/CBC/PKCS7Padding";
    /**
     * Supplies the AES IVs; a fresh IV on each call makes two encryptions of the same text differ.
     */
    public static final SecureRandom random       = new SecureRandom();

    public static String encryptAes(String content, String key) throws Exception {
        byte[] srcBytes = content.getBytes(StandardCharsets.UTF_8);
        // The key's UTF-8 bytes are used as they are, so their length must be a valid AES key size
        // (16, 24 or 32 bytes) or cipher.init throws.
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance(AES_CBC_PADDING);
        byte[] iv = new byte[16];
        random.nextBytes(iv);
        IvParameterSpec ivSpec = new IvParameterSpec(iv);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, AES_ALGORITHM), ivSpec);
        byte[] encryptedBytes = cipher.doFinal(srcBytes);
        // Putting the IV in front lets decryptAes read it back from the first 16 bytes.
        byte[] combinedBytes = new byte[16 + encryptedBytes.length];
        System.arraycopy(iv, 0, combinedBytes, 0, 16);
        System.arraycopy(encryptedBytes, 0, combinedBytes, 16, encryptedBytes.length);
        return new String(CodecUtils.encode(combinedBytes), StandardCharsets.UTF_8);
    }

    public static String decryptAes(String encryptedContent, String key) throws Exception {
        byte[] srcBytes = CodecUtils.decode(encryptedContent);
        byte[] iv = new byte[16];
        // Input that decodes to fewer than 16 bytes gives a negative size here and throws before
        // any decryption.
        byte[] payload = new byte[srcBytes.length - 16];
        System.arraycopy(srcBytes, 0, iv, 0, 16);
        System.arraycopy(srcBytes, 16, payload, 0, payload.length);
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance(AES_CBC_PADDING);
        IvParameterSpec ivSpec = new IvParameterSpec(iv);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, AES_ALGORITHM), ivSpec);
        byte[] decryptedBytes = cipher.doFinal(payload);
        return new String(decryptedBytes, StandardCharsets.UTF_8);
    }

    public static String encryptDes(String content, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(DES_ECB_PADDING);
        SecretKeySpec keySpec = new SecretKeySpec(deriveDesKey(key), DES_ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);
        // ECB uses no IV, so the same content and key always give the same output.
        byte[] encryptedBytes = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
        return new String(CodecUtils.encode(encryptedBytes), StandardCharsets.UTF_8);
    }

    public static String decryptDes(String encryptedContent, String key) throws Exception {
        byte[] encryptedBytes = CodecUtils.decode(encryptedContent);
        Cipher cipher = Cipher.getInstance(DES_ECB_PADDING);
        SecretKeySpec keySpec = new SecretKeySpec(deriveDesKey(key), DES_ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, keySpec);
        byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
        return new String(decryptedBytes, StandardCharsets.UTF_8);
    }

    public static byte[] deriveDesKey(String key) {
        // Copies at most the first 8 key bytes and leaves the rest zero: "abc" gives
        // a,b,c,0,0,0,0,0, and a 10-byte key loses its last 2 bytes.
        byte[] keyBytes = key.getBytes();
        byte[] desKey = new byte[8];
        for (int i = 0; i < 8 && i < keyBytes.length; i++) {
            desKey[i] = keyBytes[i];
        }
        return new SecretKeySpec(desKey, DES_ALGORITHM).getEncoded();
    }
}

/*
 * Encrypts and decrypts strings with AES-GCM under a key kept in shared preferences. encrypt
 * prepends a fresh random IV to the ciphertext and Base64-encodes the pair, and decrypt splits
 * that same layout back apart. Both call getOrCreateKey, so whichever runs first creates and
 * stores the key text that all later calls reuse. Neither method throws: failures are logged and a
 * fallback string is returned instead.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesGcmCipher {
    public static final String KEY_ALIAS = "alias_value";
    public static final int IV_LENGTH = 16;
    public static final String ALGORITHM = "AES/GCM/NoPadding";

    public AesGcmCipher() {
    }

    // Output is Base64 of the IV followed by the ciphertext; returns the input unchanged on failure.
    public static String encrypt(String plaintext) {
        try {
            byte[] iv = generateIv();
            SecretKeySpec key = getOrCreateKey();
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            GCMParameterSpec spec = new GCMParameterSpec(128, iv);
            // Mode 1 is Cipher.ENCRYPT_MODE, and the 128-bit tag makes the output 16 bytes longer
            // than the input; a 5-byte plaintext gives 21 bytes, so the combined array is 37
            // bytes.
            cipher.init(1, key, spec);
            byte[] ciphertextBytes = cipher.doFinal(plaintext.getBytes(StandardCharsets.UTF_8));
            byte[] combined = new byte[iv.length + ciphertextBytes.length];
            System.arraycopy(iv, 0, combined, 0, iv.length);
            System.arraycopy(ciphertextBytes, 0, combined, iv.length, ciphertextBytes.length);
            return Base64.encodeToString(combined, 0);
        } catch (Throwable e) {
            Logger2.logError(AesGcmCipher.class.getSimpleName(), "encrypt error " + e);
            // The caller gets the original text back, not Base64.
            return plaintext;
        }
    }

    // Expects the layout written by encrypt; returns defaultValue on failure.
    public static String decrypt(String encrypted, String defaultValue) {
        try {
            SecretKeySpec key = getOrCreateKey();
            byte[] combined = Base64.decode(encrypted, 0);
            // The first 16 bytes are the IV, and the rest (ciphertext plus tag) is passed by
            // offset. A wrong key or altered bytes fail the tag check in doFinal, so the catch
            // returns defaultValue.
            byte[] iv = Arrays.copyOfRange(combined, 0, IV_LENGTH);
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            GCMParameterSpec spec = new GCMParameterSpec(128, iv);
            // Mode 2 is Cipher.DECRYPT_MODE; the tag length must match the 128 used by encrypt.
            cipher.init(2, key, spec);
            byte[] plaintextBytes = cipher.doFinal(combined, IV_LENGTH, combined.length - IV_LENGTH);
            return new String(plaintextBytes, StandardCharsets.UTF_8);
        } catch (Throwable e) {
            Logger2.logError(AesGcmCipher.class.getSimpleName(), "decrypt error " + e);
            return defaultValue;
        }
    }

    public static byte[] generateIv() throws NoSuchAlgorithmException {
        SecureRandom random = SecureRandom.getInstanceStrong();
        byte[] iv = new byte[IV_LENGTH];
        random.nextBytes(iv);
        return iv;
    }

    /**
     * synchronized so that two first calls cannot each generate and store a different key.
     */
    public static synchronized SecretKeySpec getOrCreateKey() throws NoSuchAlgorithmException {
        String keyValue = SharedPrefsUtils.getString2(KEY_ALIAS, null);
        if (TextUtils.isEmpty(keyValue)) {
            // 生成一个 60 字节长的随机字节
            byte[] randomBytes = new byte[60];
            SecureRandom secureRandom = SecureRandom.getInstanceStrong();
            secureRandom.nextBytes(randomBytes);

            // 将字节数组转换为字符串
            keyValue = Base64.encodeToString(randomBytes, Base64.NO_WRAP);
            SharedPrefsUtils.putString2(KEY_ALIAS, keyValue);
        }

        // 取字符串 UTF-8 字节的前 32 字节作为原始密钥
        byte[] rawKey = new byte[32];
        byte[] keyBytes = keyValue.getBytes(StandardCharsets.UTF_8);
        // The raw key is the first 32 bytes of the stored text, giving a 256-bit AES key. A stored
        // value shorter than 32 bytes makes arraycopy throw, which the callers catch.
        System.arraycopy(keyBytes, 0, rawKey, 0, 32);

        // 使用 SecretKeySpec 从原始字节数组生成密钥
        return new SecretKeySpec(rawKey, "AES");
    }

}

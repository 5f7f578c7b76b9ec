package unnamed;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

/**
 * All helpers encode the message with Charsets2.TEXT_CHARSET before the MAC, so both sides must
 * use that charset to get equal results.
 */
public final class HmacUtils {

    /**
     * 使用指定算法和密钥计算hmac，返回base64字符串
     * @param message 待摘要的字符串
     * @param key 密钥
     * @param hmacAlgorithm hmac算法
     */
    public static String hmacBase64WithKey(String message, SecretKey key, HmacAlgorithm hmacAlgorithm)
        throws GeneralSecurityException {
        byte[] hmacBytes = hmacBytesWithKey(message, key, hmacAlgorithm);
        // Uses Base64Codec, not the commons-codec encoder used by the byte[] key variants.
        return Base64Codec.encodeBase64(hmacBytes);
    }

    /**
     * 使用默认算法和byte[]密钥计算hmac，返回base64字符串
     *
     * @param message 待摘要的字符串
     * @param key 密钥字节
     */
    public static String hmacBase64(String message, byte[] key) throws GeneralSecurityException {
        return hmacBase64WithAlgorithm(message, key, HmacAlgorithm.DEFAULT_ALG);
    }

    /**
     * 使用指定算法和byte[]密钥计算hmac，返回base64字符串
     *
     * @param message 待摘要的字符串
     * @param key 密钥字节
     * @param hmacAlgorithm hmac算法
     */
    public static String hmacBase64WithAlgorithm(String message, byte[] key, HmacAlgorithm hmacAlgorithm)
        throws GeneralSecurityException {
        // false means unchunked output, so the text has no line breaks.
        byte[] base64Data = Base64.encodeBase64(hmacBytes(message, key, hmacAlgorithm), false);
        if (base64Data == null) {
            return null;
        }
        return new String(base64Data, Charsets2.TEXT_CHARSET);
    }

    /**
     * 使用指定算法和密钥计算hmac字节
     *
     * @param message 待摘要的字符串
     * @param key 密钥
     * @param hmacAlgorithm hmac算法
     */
    public static byte[] hmacBytesWithKey(String message, SecretKey key, HmacAlgorithm hmacAlgorithm)
        throws GeneralSecurityException {
        final byte[] data = message.getBytes(Charsets2.TEXT_CHARSET);
        // A new Mac is made on every call and no instance is shared. An unknown algorithm name or
        // an unsuitable key raises a GeneralSecurityException.
        final Mac mac = Mac.getInstance(hmacAlgorithm.getName());
        mac.init(key);
        return mac.doFinal(data);
    }

    /**
     * 使用指定算法和byte[]密钥计算hmac字节
     *
     * @param message 待摘要的字符串
     * @param key 密钥字节
     * @param hmacAlgorithm hmac算法
     */
    public static byte[] hmacBytes(String message, byte[] key, HmacAlgorithm hmacAlgorithm)
        throws GeneralSecurityException {
        final byte[] data = message.getBytes(Charsets2.TEXT_CHARSET);
        // SecretKeySpec throws IllegalArgumentException for a null or empty key, and that is not a
        // GeneralSecurityException.
        SecretKeySpec signingKey = new SecretKeySpec(key, hmacAlgorithm.getName());
        final Mac mac = Mac.getInstance(signingKey.getAlgorithm());
        mac.init(signingKey);
        return mac.doFinal(data);
    }

    /**
     * 使用指定算法和密钥计算hmac，返回hex字符串
     * @param message 待摘要的字符串
     * @param key 密钥
     * @param hmacAlgorithm hmac算法
     */
    public static String hmacHexWithKey(String message, SecretKey key, HmacAlgorithm hmacAlgorithm)
        throws GeneralSecurityException {
        byte[] hmacBytes = hmacBytesWithKey(message, key, hmacAlgorithm);
        // Hex text is twice the MAC length; for example, a 32-byte HMAC-SHA256 gives 64
        // characters.
        return HexUtil.encodeHex(hmacBytes);
    }

    /**
     * 使用默认算法和byte[]密钥计算hmac，返回hex字符串
     *
     * @param message 待摘要的字符串
     * @param key 密钥字节
     */
    public static String hmacHex(String message, byte[] key) throws GeneralSecurityException {
        return hmacHexWithAlgorithm(message, key, HmacAlgorithm.DEFAULT_ALG);
    }

    /**
     * 使用指定算法和byte[]密钥计算hmac，返回hex字符串
     *
     * @param message 待摘要的字符串
     * @param key 密钥字节
     * @param hmacAlgorithm hmac算法
     */
    public static String hmacHexWithAlgorithm(String message, byte[] key, HmacAlgorithm hmacAlgorithm)
        throws GeneralSecurityException {
        // Same bytes as hmacBytes, only hex encoded.
        return HexUtil.encodeHex(hmacBytes(message, key, hmacAlgorithm));
    }
}

/*
 * Hands out javax.crypto Cipher objects per transformation and provider name, building each one
 * once per thread and reusing it afterwards. getCipher looks in the calling thread's own map,
 * keyed by 'transformation:provider'. On a miss it creates the Cipher through ProviderRegistry and
 * stores it in that map.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * Cipher实例缓存
 */
public final class CipherCache implements CipherProvider {

    public static final String KEY_SEPARATOR = ":";

    public static final CipherCache INSTANCE = new CipherCache();

    // 每个线程各自持有一份缓存
    public final ThreadLocal<Map<String, Cipher>> cipherMaps = new CipherMapThreadLocal();

    public static CipherCache getInstance() {
        return INSTANCE;
    }

    @Override
    public Cipher getCipher(String transformation, String provider) throws EncryptionException {
        Map<String, Cipher> cipherMap = cipherMaps.get();
        String key = transformation + KEY_SEPARATOR + provider;
        // Repeated calls on one thread return the same instance, so callers must init it before
        // each use rather than rely on earlier state. A null provider still forms a key such as
        // 'AES/CBC/PKCS5Padding:null'.
        Cipher cipher = cipherMap.get(key);
        if (cipher != null) {
            return cipher;
        }
        Cipher newCipher = createCipher(transformation, provider);
        cipherMap.put(key, newCipher);
        return newCipher;
    }

    public Cipher createCipher(String transformation, String provider) throws EncryptionException {
        try {
            return Cipher.getInstance(transformation, ProviderRegistry.getProvider(provider));
        } catch (GeneralSecurityException ex) {
            throw new EncryptionException("Fail to get cipher: " + ex.getMessage(), ex);
        }
    }

    public static class CipherMapThreadLocal extends ThreadLocal<Map<String, Cipher>> {

        public CipherMapThreadLocal() {
        }

        @Override
        public Map<String, Cipher> initialValue() {
            return new HashMap<>();
        }
    }
}

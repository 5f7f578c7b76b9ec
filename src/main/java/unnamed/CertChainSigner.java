/*
 * Produces two things from one RSA key held under KEY_ALIAS in the KEYSTORE_TYPE keystore: a text
 * form of the key's certificate chain, and a Base64 signature over the SHA-256 hex of a given
 * string. getOrCreateCertChain and signString follow the same path. Each checks the provider
 * through installKeyStoreProvider and tries the existing key. If that gives nothing or throws, it
 * generates a fresh key pair with generateKeyPair2 and tries once more. Each failure on that path
 * ends with an empty result and a numbered ErrorCode sent through reportError, and both entry
 * points hold the class monitor while they run.
 */
package unnamed;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.hihonor.cloudclient.httpapi.R;

import java.io.IOException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Optional;
import java.util.regex.Pattern;

public class CertChainSigner {
    public static final String LOG_TAG = "CertChainStore";

    /**
     * Alias shared by key generation, chain loading and signing; all three must use the same value
     * for a generated key to be found again.
     */
    public static final String KEY_ALIAS = "alias_intellianalytics";

    /**
     * Fixed challenge placed into the key's attestation request; its bytes come from the platform
     * default charset.
     */
    public static final String KEY_CHALLENGE = "challenge_intellianalytics";

    public static final String SIGNATURE_ALGORITHM = "SHA256withRSA";

    public static final String KEYSTORE_TYPE = "HwKeystore";

    /**
     * A chain with fewer certificates than this makes loadCertChain treat the chain as absent,
     * which sends getOrCreateCertChain on to generate a new key.
     */
    public static final int MIN_CERT_COUNT = 4;

    public static final int KEY_SIZE = 2048;

    /**
     * The \s* alternative matches any run of whitespace (and empty spans, which replace to
     * nothing), so replaceAll with it strips every line break and space from a Base64 block.
     */
    public static final Pattern WHITESPACE_PATTERN = Pattern.compile("\\s*|\t|\r|\n");

    /**
     * Returns the chain text, or empty after reporting an error. A throw from the first load is
     * only logged so that generation still gets a chance, while a throw after generation is final;
     * at most one generation attempt is made per call.
     */
    public static synchronized Optional<String> getOrCreateCertChain() {
        // 1. 确保Security Provider的安装
        if (!CertChainSigner.installKeyStoreProvider()) {
            reportError(ErrorCode.PROVIDER_INSTALL_FAILED, "generateCertChain(), provider install call failed");
            return Optional.empty();
        }
        // 2. 尝试加载已有证书链
        try {
            Optional<String> certChain = CertChainSigner.loadCertChain();
            if (null != certChain && certChain.isPresent()) {
                // 2.1 加载成功，结束
                return certChain;
            }
        } catch (Throwable exception) {
            Logger2.error(LOG_TAG, "getCertChain catch error " + exception);
            // 2.2 不抛异常 继续执行，尝试生成
        }
        // 3. 尝试生成密钥对，生成证书链
        try {
            // 3.1 生成失败 结束
            if (!CertChainSigner.generateKeyPair2()) {
                reportError(ErrorCode.CHAIN_KEY_GEN_FAILED, "generateCertChain(), failed to create key");
                return Optional.empty();
            }
            // 3.2 无异常 继续执行
        } catch (Throwable exception2) {
            // 3.3 抛异常 结束
            reportError(ErrorCode.CHAIN_KEY_GEN_EXCEPTION, "generateCertChain(), failed to create key, catch error "
                + exception2);
            return Optional.empty();
        }
        // 4. 再次加载生成的证书链
        try {
            // 4.1 读取成功则结束
            Optional<String> finalCertChain = CertChainSigner.loadCertChain();
            if (null != finalCertChain && finalCertChain.isPresent()) {
                return finalCertChain;
            }
        } catch (Throwable exception3) {
            reportError(ErrorCode.CHAIN_READ_EXCEPTION, "getCertChain catch error2 " + exception3);
            return Optional.empty();
        }
        // 4.2 失败结束
        reportError(ErrorCode.CHAIN_FINAL_FAILED, "Final getCertChain failed");
        // Reached when generation succeeded but the chain read back still has fewer than
        // MIN_CERT_COUNT certificates.
        return Optional.empty();
    }

    public static Optional<String> loadCertChain() throws KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException {
        long start = System.currentTimeMillis();
        // Loading with a null parameter opens the provider-backed store, which needs no input
        // stream or password.
        KeyStore keystore = KeyStore.getInstance(KEYSTORE_TYPE);
        // 加载keystore
        keystore.load(null);
        // 获取证书链
        Certificate[] certificates = keystore.getCertificateChain(KEY_ALIAS);
        // A missing alias gives null and a short chain counts as no chain; both return empty
        // rather than throwing, so the caller can fall back to generating a key.
        if (certificates == null || certificates.length < MIN_CERT_COUNT) {
            Logger2.warn(LOG_TAG, "getCertChain() get cert exception, cert count < 4");
            return Optional.empty();
        }
        StringBuilder builder = new StringBuilder();
        // Each certificate, in the order getCertificateChain gives (the key's own certificate
        // first), is DER-encoded, Base64-encoded, stripped of the line breaks Base64.DEFAULT
        // inserts, and wrapped between the begin and end tags read from app resources.
        for (Certificate c : certificates) {
            String string = Base64.encodeToString(c.getEncoded(), Base64.DEFAULT);
            builder.append(UpdaterState.getAppContext().getString(R.string.cert_begin_tag));
            builder.append(WHITESPACE_PATTERN.matcher(string).replaceAll(""));
            builder.append(UpdaterState.getAppContext().getString(R.string.cert_end_tag));
        }
        // Drops the last character of the joined text, which is the final character of the last
        // end tag; the text is never empty here because at least MIN_CERT_COUNT entries were
        // appended.
        String certChain = builder.substring(0, builder.length() - 1);
        Optional<String> returnValue = Optional.of(certChain);
        Logger2.debug(LOG_TAG, "getCertChain() duration=" + (System.currentTimeMillis() - start));
        Logger2.debug(LOG_TAG, "getCertChain() all chain=" + certChain);
        return returnValue;
    }

    /**
     * Creates a 2048-bit RSA signing key under KEY_ALIAS through the provider from
     * getKeyStoreProvider, limited to SHA-256 digests and PKCS#1 padding to match
     * SIGNATURE_ALGORITHM in signBytes. Returns false only if the generator hands back null; any
     * other failure propagates as an exception, which callers report under a separate error code.
     */
    public static boolean generateKeyPair2() throws Throwable {
        Logger2.info(LOG_TAG, "generateKeyPair() start");
        long start = System.currentTimeMillis();

        // 使用兼容的keystore provider生成密钥对
        KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, getKeyStoreProvider());
        // 设置密钥属性（密钥别名，密钥用途）
        KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(KEY_ALIAS,
                KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_VERIFY);
        builder.setDigests(KeyProperties.DIGEST_SHA256)
                .setKeySize(KEY_SIZE)
                .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1);
        // Setting a challenge asks the keystore to attest the key, which is what gives it a
        // multi-certificate chain for loadCertChain to read.
        builder.setAttestationChallenge(KEY_CHALLENGE.getBytes());
        KeyGenParameterSpec spec = builder.build();
        generator.initialize(spec);
        // 生成密钥对（公钥和私钥）
        KeyPair keyPair2 = generator.generateKeyPair();
        Logger2.debug(LOG_TAG, "generateKeyPair() duration=" + (System.currentTimeMillis() - start));
        if (keyPair2 == null) {
            Logger2.error(LOG_TAG, "generateKeyPair() keypair is null, Key creation failed");
            return false;
        }
        return true;
    }

    /**
     * Gives readiness by asking the checker from ServiceLocator.getFourth whether it is available;
     * both entry points stop with an error code when this is false.
     */
    public static boolean installKeyStoreProvider() {
        long start = System.currentTimeMillis();
        BluetoothChecker wrapperInterface = ServiceLocator.getFourth();
        boolean installed = wrapperInterface.isAvailable();
        Logger2.debug(LOG_TAG, "installKeyStoreCompat() duration= " + (System.currentTimeMillis() - start));
        return installed;
    }

    /**
     * Supplies the Provider used for both key generation and signing, taken from the same checker
     * as installKeyStoreProvider.
     */
    public static Provider getKeyStoreProvider() {
        long start = System.currentTimeMillis();
        BluetoothChecker wrapperInterface = ServiceLocator.getFourth();
        Provider provider = wrapperInterface.getProvider();
        Logger2.debug(LOG_TAG, "getKeystoreProviderCompat() duration= " + (System.currentTimeMillis() - start));
        return provider;
    }

    /**
     * Sends a failure to two places: the error log, with the code and message joined by a space,
     * and the EventTracker from ServiceLocator.getFirst.
     */
    public static void reportError(int errorCode, String errorMsg) {
        Logger2.error(LOG_TAG, errorCode + " " + errorMsg);
        EventTracker firstManager = ServiceLocator.getFirst();
        firstManager.reportCodeMessage(errorCode, errorMsg);
    }

    /**
     * Returns the Base64 RSA signature of the SHA-256 hex of appName as a single line, or an empty
     * string after reporting a code on any failure. The input is hashed once and the same bytes
     * are signed on both attempts.
     */
    public static String signString(String appName) {
        String emptyString = "";
        // Locks the same monitor as the synchronized getOrCreateCertChain, so a key generated in
        // one cannot overlap key reads in the other.
        synchronized (CertChainSigner.class) {
            // 1. 确保Security Provider的安装
            if (!installKeyStoreProvider()) {
                reportError(ErrorCode.SIGN_PROVIDER_FAILED, "getXSignStr(), provider install call failed");
                return emptyString;
            }
            // 2. 生成待签名数据
            String encodeIn = "";
            try {
                // The text of the hex digest is what gets signed, not raw hash bytes, and getBytes
                // below encodes it with the platform default charset.
                encodeIn = HexUtils.sha256Hex(appName);
            } catch (Throwable throwable) {
                reportError(ErrorCode.SIGN_ENCODE_ERROR, "get encode string error " + throwable);
                return emptyString;
            }

            // 3. 尝试加载密钥对，数据签名。若成功 则结束。
            Optional<String> encodeOut = Optional.empty();
            try {
                encodeOut = signBytes(encodeIn.getBytes());
                if (null != encodeOut && encodeOut.isPresent()) {
                    // Base64.DEFAULT wraps at 76 characters and ends with a newline: a 256-byte
                    // signature from the 2048-bit key becomes 344 characters on five lines, so
                    // removing CR and LF leaves one 344-character line.
                    return encodeOut.get().replaceAll("[\r\n]", "");
                }
            } catch (Throwable exception) {
                // A missing key or signing error here is only logged; control falls through to
                // generate a new key and try once more.
                Logger2.error(LOG_TAG, "sign() catch error1=" + exception);
                // 此处不抛异常 继续执行
            }

            // 4. 尝试生成密钥对，数据签名，成功则结束，异常则结束
            try {
                // 4.1 创建密钥
                if (!generateKeyPair2()) {
                    reportError(ErrorCode.SIGN_KEY_GEN_FAILED, "getXSignStr(), failed to create key");
                    return emptyString;
                }
                // 4.2 密钥创建成功 继续执行
            } catch (Throwable exception) {
                // 4.3 密钥创建出现异常 结束
                reportError(ErrorCode.SIGN_KEY_GEN_EXCEPTION, "getXSignStr(), failed to create key, catch error "
                    + exception);
                return emptyString;
            }

            try {
                // 4.4 数据签名，成功则返回，异常则结束
                encodeOut = signBytes(encodeIn.getBytes());
                if (null != encodeOut && encodeOut.isPresent()) {
                    return encodeOut.get().replaceAll("[\r\n]", "");
                }
            } catch (Throwable throwable) {
                // 4.5 数据签名异常 结束
                reportError(ErrorCode.SIGN_EXCEPTION, "sign() catch error2=" + throwable);
                return emptyString;
            }
            // 4.6 数据签名失败 结束
            reportError(ErrorCode.SIGN_FINAL_FAILED, "Final get sign failed");
            // Reached only when signBytes still returned empty after a successful generation,
            // meaning no key could be read under KEY_ALIAS.
            return emptyString;
        }
    }

    /**
     * Signs the given bytes with SHA256withRSA using the key under KEY_ALIAS, read with no
     * password, and returns the signature Base64-encoded with line breaks. Empty means nothing is
     * stored under the alias; keystore and signature failures are thrown to the caller.
     */
    public static Optional<String> signBytes(byte[] dataToBeSigned) throws Exception {
        long start = System.currentTimeMillis();
        // 读取keystore
        KeyStore keystore = KeyStore.getInstance(KEYSTORE_TYPE);
        keystore.load(null);
        // 获取该密钥使用的私钥
        Key key = keystore.getKey(KEY_ALIAS, null);

        if (key == null) {
            Logger2.error(LOG_TAG, "sign() privateKey is null, Signature failed");
            return Optional.empty();
        }
        // 使用加载的Security Provider生成签名
        Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM, getKeyStoreProvider());
        // The cast relies on the alias holding the private key that generateKeyPair2 creates.
        signature.initSign((PrivateKey) key);
        signature.update(dataToBeSigned);
        Optional<String> returnValue = Optional.of(Base64.encodeToString(signature.sign(), Base64.DEFAULT));
        Logger2.debug(LOG_TAG, "sign() duration= " + (System.currentTimeMillis() - start));
        return returnValue;
    }

    /**
     * 错误码定义
     */
    public interface ErrorCode {
        // 安全套件安装失败
        int PROVIDER_INSTALL_FAILED = 1;
        // 密钥对生成失败
        int CHAIN_KEY_GEN_FAILED = 2;
        // 密钥对生成出现异常
        int CHAIN_KEY_GEN_EXCEPTION = 3;
        // 生成密钥后重读出现异常
        int CHAIN_READ_EXCEPTION = 4;
        // 获取证书链失败
        int CHAIN_FINAL_FAILED = 5;
        // 签名的安全套件安装失败
        int SIGN_PROVIDER_FAILED = 6;
        // 待签名数据转码失败
        int SIGN_ENCODE_ERROR = 7;
        // 签名密匙生成失败
        int SIGN_KEY_GEN_FAILED = 8;
        // 密钥生成异常
        int SIGN_KEY_GEN_EXCEPTION = 9;
        // 数据签名异常
        int SIGN_EXCEPTION = 10;
        // 签名数据失败
        int SIGN_FINAL_FAILED = 11;
    }
}

/*
 * Performs JCA key operations against the provider registered under the name BC. It reads an EC
 * curve name, extracts RSA public-key parameters, generates key pairs and rebuilds keys from
 * encoded bytes. Each method gets its factory or generator through ProviderRegistry.getProvider.
 * It converts the checked JCA exceptions it catches into ServiceException, keeping the cause
 * attached.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.ECPublicKey;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;

import org.bouncycastle.jce.spec.ECNamedCurveSpec;

public final class CryptoKeyUtils {
    /**
     * The Bouncy Castle provider name, used for every factory and generator lookup below.
     */
    public static final String PROVIDER = "BC";

    /**
     * Only a key whose parameters are a Bouncy Castle ECNamedCurveSpec carries a curve name. Any
     * other parameter spec, such as explicit curve values, leads to ServiceException.
     */
    public static String getCurveName(ECPublicKey curvePublicKey) throws ServiceException {
        ECParameterSpec params = curvePublicKey.getParams();
        if (params instanceof ECNamedCurveSpec) {
            return ((ECNamedCurveSpec) params).getName();
        }
        throw new ServiceException("Fail to get curve name from public key");
    }

    /**
     * The returned spec exposes the modulus and public exponent. A key the factory cannot convert
     * becomes ServiceException.
     */
    public static RSAPublicKeySpec getRsaPublicKeySpec(PublicKey publicKey) throws ServiceException {
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA", ProviderRegistry.getProvider(PROVIDER));
            return keyFactory.getKeySpec(publicKey, RSAPublicKeySpec.class);
        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            throw new ServiceException("Fail to get RSA pub key attribute", e);
        }
    }

    /**
     * length goes to initialize(int) as the key size, and the generator uses its default
     * randomness. A size the generator rejects raises the unchecked InvalidParameterException,
     * which is not converted here.
     */
    public static KeyPair generateKeyPair(int length, String algorithm) throws ServiceException {
        try {
            KeyPairGenerator keyGen = KeyPairGenerator.getInstance(algorithm, ProviderRegistry.getProvider(PROVIDER));
            keyGen.initialize(length);
            return keyGen.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new ServiceException("Fail to new " + algorithm + " key pair", e);
        }
    }

    /**
     * The spec fully configures the generator, and a fresh SecureRandom is supplied. A spec the
     * algorithm rejects becomes ServiceException.
     */
    public static KeyPair generateKeyPairWithSpec(String algorithm, AlgorithmParameterSpec spec) throws ServiceException {
        try {
            KeyPairGenerator keyGen = KeyPairGenerator.getInstance(algorithm, ProviderRegistry.getProvider(PROVIDER));
            keyGen.initialize(spec, new SecureRandom());
            return keyGen.generateKeyPair();
        } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException e) {
            throw new ServiceException("Fail to new " + algorithm + " key pair with spec", e);
        }
    }

    /**
     * priKey must hold a PKCS#8-encoded private key for the given algorithm. Malformed bytes
     * become ServiceException.
     */
    public static PrivateKey createPrivateKey(byte[] priKey, String algorithm) throws ServiceException {
        try {
            KeyFactory keyFactory = KeyFactory.getInstance(algorithm, ProviderRegistry.getProvider(PROVIDER));
            PKCS8EncodedKeySpec privateKeySpec = new PKCS8EncodedKeySpec(priKey);
            return keyFactory.generatePrivate(privateKeySpec);
        } catch (InvalidKeySpecException | NoSuchAlgorithmException e) {
            throw new ServiceException("Fail to create private key", e);
        }
    }

    /**
     * pubEncoded must hold an X.509 SubjectPublicKeyInfo encoding, the form PublicKey.getEncoded()
     * produces for public keys.
     */
    public static PublicKey createPublicKey(byte[] pubEncoded, String algorithm) throws ServiceException {
        try {
            X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(pubEncoded);
            KeyFactory keyFactory = KeyFactory.getInstance(algorithm, ProviderRegistry.getProvider(PROVIDER));
            return keyFactory.generatePublic(publicKeySpec);
        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            throw new ServiceException("Fail to create public key", e);
        }
    }
}

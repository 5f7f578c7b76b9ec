/*
 * Signs and verifies data with java.security.Signature. SignerBuilder collects keys and an
 * optional algorithm name and builds a helper; the helper then creates a fresh Signer from the
 * private key or Verifier from the public key, each wrapping its own Signature object. Signer and
 * Verifier are fluent: feed data with update calls, then sign or verify, with optional Base64 or
 * hex text for the signature.
 */
package unnamed;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;

/**
 * Signature helper
 */
public class SignatureHelper {

    /**
     * Filled by build through the static assign methods; a helper made with the public constructor
     * has all three fields null.
     */
    public PrivateKey privateKey;
    public PublicKey publicKey;
    public String algorithm;

    public SignatureHelper() {
    }

    public static class Signer {

        /**
         * Already initialized for signing by newSigner, so update and sign can be called at once.
         */
        public final Signature signature;

        public Signer(Signature signature) {
            this.signature = signature;
        }

        public Signer updateWithString(String string) throws SignatureException {
            // Strings are fed as UTF-8 bytes, so signer and verifier must both use these string
            // methods or the same encoding.
            signature.update(string.getBytes(Charsets.UTF_8));
            return this;
        }

        public Signer updateWithBytes(byte[] data) throws SignatureException {
            signature.update(data);
            return this;
        }

        /**
         * Signature.sign resets the object to its initialized state, so the same Signer can sign
         * new data afterwards.
         */
        public byte[] sign() throws SignatureException {
            return signature.sign();
        }

        public final String encodeSignature(Encoder encoder) throws SignatureException {
            try {
                // Only encoding failures are wrapped here; a SignatureException from sign passes
                // through unchanged.
                return encoder.encode(sign());

            } catch (CryptoException e) {
                throw new SignatureException("Fail to encode signature: " + e.getMessage(), e);
            }
        }

        public String signBase64() throws SignatureException {
            return encodeSignature(Encoder.BASE64_ENCODER);
        }

        public String signHex() throws SignatureException {
            return encodeSignature(Encoder.HEX_ENCODER);
        }
    }

    public static class Verifier {

        public final Signature signature;

        public Verifier(Signature signature) {
            this.signature = signature;
        }

        public Verifier updateWithString(String string) throws SignatureException {
            signature.update(string.getBytes(Charsets.UTF_8));
            return this;
        }

        public Verifier updateWithBytes(byte[] data) throws SignatureException {
            signature.update(data);
            return this;
        }

        public boolean verifyBytes(byte[] signValue) throws SignatureException {
            // Returns false for a signature that does not match; a malformed signature may instead
            // throw SignatureException. The Signature is reset either way.
            return signature.verify(signValue);
        }

        public final boolean verifyEncoded(String encoded, StringDecoder decoder) throws SignatureException {
            try {
                // Decoding failures become SignatureException, so callers see one exception type
                // for bad input.
                byte[] signValue = decoder.decode(encoded);
                return verifyBytes(signValue);

            } catch (CryptoException e) {
                throw new SignatureException("Fail to decode signature: " + e.getMessage(), e);
            }
        }

        public boolean verifyBase64(String signValue) throws SignatureException {
            return verifyEncoded(signValue, StringDecoder.BASE64_DECODER);
        }

        public boolean verifyHex(String signValue) throws SignatureException {
            return verifyEncoded(signValue, StringDecoder.HEX_DECODER);
        }
    }

    /**
     * Each call builds a new Signature via getInstance, so Signers from one helper do not share
     * state.
     */
    public Signer newSigner() throws SignatureException {
        if (privateKey == null) {
            throw new SignatureException("Null private key when sign");
        }

        try {
            Signature signature = Signature.getInstance(algorithm);
            signature.initSign(privateKey);
            return new Signer(signature);

        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            throw new SignatureException("Fail to init signer: " + e.getMessage(), e);
        }
    }

    public Verifier newVerifier() throws SignatureException {
        if (publicKey == null) {
            throw new SignatureException("Null private key when verify");
        }
        try {
            Signature signature = Signature.getInstance(algorithm);
            signature.initVerify(publicKey);
            return new Verifier(signature);

        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            throw new SignatureException("Fail to init verifier: " + e.getMessage(), e);
        }
    }

    /**
     * Simple builder
     */
    public static class SignerBuilder {

        /**
         * All three start null; the setters overwrite, so a later setKeyPair replaces keys given
         * earlier.
         */
        public String algorithm;
        public PublicKey publicKey;
        public PrivateKey privateKey;

        public SignerBuilder() {
        }

        public final String resolveAlgorithm(Key key) throws SignatureException {
            String parent = key.getAlgorithm();
            // Maps a key algorithm name such as "RSA" to a signature algorithm; a null answer
            // means none is known and becomes a SignatureException.
            String target = SignatureAlgorithm.getPreferredAlg(parent);
            if (target == null) {
                String msg = "Fail to get preferred signer algorithm of " + parent;
                throw new SignatureException(msg);
            }
            return target;
        }

        public SignerBuilder setAlgorithm(String algorithm) {
            this.algorithm = algorithm;
            return this;
        }

        public SignerBuilder setKeyPair(KeyPair keyPair) {
            privateKey = keyPair.getPrivate();
            publicKey = keyPair.getPublic();
            return this;
        }

        public SignerBuilder setPrivateKey(PrivateKey privateKey) {
            this.privateKey = privateKey;
            return this;
        }

        public SignerBuilder setPublicKey(PublicKey publicKey) {
            this.publicKey = publicKey;
            return this;
        }

        public SignerBuilder setKeys(PublicKey publicKey, PrivateKey privateKey) {
            this.privateKey = privateKey;
            this.publicKey = publicKey;
            return this;
        }

        public SignatureHelper build() throws SignatureException {
            // At least one key is required; a builder with only a public key yields a helper that
            // can verify but whose newSigner throws.
            if (publicKey == null && privateKey == null) {
                throw new SignatureException("Null private and public key in signer");
            }

            SignatureHelper signer = new SignatureHelper();
            SignatureHelper.assignPrivateKey(signer, privateKey);
            SignatureHelper.assignPublicKey(signer, publicKey);

            String target;
            // An explicit algorithm wins; otherwise it is derived from the public key, or from the
            // private key when no public key is set.
            if (algorithm != null) {
                target = algorithm;

            } else {
                if (publicKey != null) {
                    target = resolveAlgorithm(publicKey);

                } else {
                    target = resolveAlgorithm(privateKey);
                }
            }

            SignatureHelper.assignAlgorithm(signer, target);
            return signer;
        }
    }

    /**
     * Returns the value it stored, the key itself.
     */
    public static PrivateKey assignPrivateKey(SignatureHelper helper, PrivateKey privateKey) {
        helper.privateKey = privateKey;
        return privateKey;
    }

    public static PublicKey assignPublicKey(SignatureHelper helper, PublicKey publicKey) {
        helper.publicKey = publicKey;
        return publicKey;
    }

    public static String assignAlgorithm(SignatureHelper helper, String algorithm) {
        helper.algorithm = algorithm;
        return algorithm;
    }
}

/*
 * Builds HMAC signers and verifiers from a key provider and an algorithm, which is HMAC-SHA-256
 * unless another is given. The provider comes from ProviderRegistry2 by name or from raw bytes
 * wrapped in SimpleSecretKeyProvider. A signer gets a Mac already initialized with the primary key
 * and accumulates data before encoding the result. A verifier fetches keys at verify time and
 * tries the backup key when the primary does not match.
 */
package unnamed;

import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Holds an Hmac key and creates signers and verifiers for it.
 *
 * <p>It supports two kinds of key:
 * <ul>
 *   <li>A key looked up by name, provided through the HmacKey2 interface.</li>
 *   <li>Fixed hmac key.</li>
 * </ul>
 */
public class HmacKey {
	public static final int VERSION = 0;
	public HmacKey2 keyProvider;
	public HmacAlgorithm algorithm;

	public HmacKey(HmacKey2 keyProvider, HmacAlgorithm hmacAlgorithm) {
		this.keyProvider = keyProvider;
		this.algorithm = hmacAlgorithm;
	}

	/**
	 * create Hmac key from the given key name, using HMAC-SHA-256.
	 */
	public static HmacKey fromKeyString(String name) throws UpdaterException2 {
		return fromKeyString(name, HmacAlgorithm.HMAC_SHA256);
	}

	public static HmacKey fromKeyString(String name, HmacAlgorithm hmacAlgorithm) throws UpdaterException2 {
		HmacKey2 hmacKey2 = ProviderRegistry2.getInstance().getHmacKey(name);
		return new HmacKey(hmacKey2, hmacAlgorithm);
	}

	/**
	 * create Hmac key with hardcode hmacKey bytes, using HMAC-SHA-256.
	 */
	public static HmacKey fromBytes(byte[] keyBytes) {
		return fromBytes(keyBytes, HmacAlgorithm.HMAC_SHA256);
	}

	public static HmacKey fromBytes(byte[] keyBytes, HmacAlgorithm hmacAlgorithm) {
		// The SecretKeySpec takes its algorithm name from hmacAlgorithm, so the key and the Mac
		// use the same algorithm.
		return new HmacKey(new SimpleSecretKeyProvider(new SecretKeySpec(keyBytes, hmacAlgorithm.getName())), hmacAlgorithm);
	}

	/**
	 * create a signer of this hmac key.
	 */
	public HmacSigner createSigner() throws HmacException {
		try {
			// A null key is rejected before Mac.init; a missing algorithm or an unusable key is
			// wrapped in HmacException.
			SecretKey key = this.keyProvider.getKey();
			if (key == null) {
				throw new HmacException("Empty hmac key");
			}
			Mac mac = Mac.getInstance(this.algorithm.getName());
			mac.init(key);
			return new HmacSigner(mac);
		} catch (NoSuchAlgorithmException | InvalidKeyException e) {
			throw new HmacException("Fail to init hmac", e);
		}
	}

	/**
	 * create a verifier of this hmac key.
	 */
	public HmacVerifier createVerifier() throws HmacException {
		try {
			// The Mac stays uninitialized here because matches initializes it with each key it
			// tries.
			return new HmacVerifier(Mac.getInstance(this.algorithm.getName()), this.keyProvider);
		} catch (NoSuchAlgorithmException e) {
			throw new HmacException("Fail to init hmac", e);
		}
	}

	/**
	 * Holds one fixed key with no backup, so verify has no second key to try; the version is
	 * always VERSION.
	 */
	public static class SimpleSecretKeyProvider implements HmacKey2 {
		public SecretKey key;

		public SimpleSecretKeyProvider(SecretKey secretKey) {
			this.key = secretKey;
		}

		@Override
        public SecretKey getKey() {
			return this.key;
		}

		@Override
        public SecretKey getBackupKey() {
			return null;
		}

		@Override
        public int getVersion() throws UpdaterException2 {
			return HmacKey.VERSION;
		}
	}

	public static class HmacSigner {
		public final Mac mac;

		public HmacSigner(Mac mac) {
			this.mac = mac;
		}


		public HmacSigner update(String str) {
			// Text is converted with Charsets2.DEFAULT, so the same text yields the same bytes to
			// sign.
			return updateBytes(str.getBytes(Charsets2.DEFAULT));
		}

		public HmacSigner updateBytes(byte[] data) {
			this.mac.update(data);
			return this;
		}

		/**
		 * Mac.doFinal also resets the Mac, so the signer can compute a new signature with the same
		 * key.
		 */
		public byte[] doFinal() {
			return this.mac.doFinal();
		}

		public String signBase64() throws CryptoException {
			return sign(Encoder.BASE64_ENCODER);
		}

		public String signHex() throws CryptoException {
			return sign(Encoder.HEX_ENCODER);
		}

		public final String sign(Encoder encoder) throws CryptoException {
			return encoder.encode(doFinal());
		}
	}

	public static class HmacVerifier {
		public byte[] expectedSignature;
		public final Mac mac;
		public final HmacKey2 keyProvider;

		public HmacVerifier(Mac mac, HmacKey2 secretKeyProvider) {
			this.mac = mac;
			this.keyProvider = secretKeyProvider;
		}

		/**
		 * Computes the MAC of expectedSignature under secretKey and compares it with signature.
		 * Null input or a length mismatch returns false before the byte comparison, which
		 * MessageDigest.isEqual does without stopping at the first differing byte.
		 */
		public final boolean matches(SecretKey secretKey, byte[] signature) throws HmacException {
			try {
				this.mac.init(secretKey);
				byte[] result = this.mac.doFinal(this.expectedSignature);
				if (result == null || signature == null || result.length != signature.length) {
					return false;
				}
				return MessageDigest.isEqual(result, signature);
			} catch (InvalidKeyException e) {
				throw new HmacException("Fail to init Hmac with invalid key", e);
			}
		}

		/**
		 * The backup key is tried only after the primary key fails: a primary mismatch with a null
		 * backup gives false, and a null primary throws before any comparison.
		 */
		public boolean verify(byte[] signature) throws HmacException {
			SecretKey primaryKey = this.keyProvider.getKey();
			if (primaryKey == null) {
				throw new HmacException("Empty hmac key");
			} else if (matches(primaryKey, signature)) {
				return true;
			} else {
				SecretKey backupKey = this.keyProvider.getBackupKey();
				return backupKey != null && matches(backupKey, signature);
			}
		}

		/**
		 * A decoding error is rethrown as HmacException, so callers handle one exception type, as
		 * in verifyHex.
		 */
		public boolean verifyBase64(String signature) throws HmacException {
			try {
				return verify(StringDecoder.BASE64_DECODER.decode(signature));
			} catch (CryptoException e) {
				throw new HmacException("Fail to verify with Hmac", e);
			}
		}

		public boolean verifyHex(String signature) throws HmacException {
			try {
				return verify(StringDecoder.HEX_DECODER.decode(signature));
			} catch (CryptoException e) {
				throw new HmacException("Fail to verify with Hmac", e);
			}
		}

		public HmacVerifier setExpectedBase64(String expectedBase64Sig) {
			// Stores the raw bytes of the given string; the text is not Base64-decoded here.
			this.expectedSignature = expectedBase64Sig.getBytes(Charsets2.DEFAULT);
			return this;
		}

		public HmacVerifier setExpected(byte[] expectedSig) {
			// Copies the array, so later changes to the caller's array do not affect verification.
			this.expectedSignature = ArrayUtils.clone(expectedSig);
			return this;
		}
	}
}

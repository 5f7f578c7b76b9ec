/*
 * Derives key material with HKDF over SHA-256 from a versioned secret key. A key seed string of
 * the form version:base64seed chooses which key version supplies the input keying material and
 * also supplies the salt, while keyInfo becomes the HKDF info; the output is wrapped in
 * DerivedKey. getKeyVersion makes a new seed string for the source's current version with 16
 * random bytes, and fromKeyLabel builds a deriver from a key looked up in ProviderRegistry2.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;

import org.apache.commons.codec.binary.Base64;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.generators.HKDFBytesGenerator;
import org.bouncycastle.crypto.params.HKDFParameters;

public final class HkdfKeyDeriver implements KeyDeriver {

    public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");
    public final SecretKeySource secretKeySource;

    public HkdfKeyDeriver(SecretKeySource secretKeySource) {
        this.secretKeySource = secretKeySource;
    }

    public static HkdfKeyDeriver fromKeyLabel(String keySource) throws KeyDerivationException {
        try {
            VersionSource secretKeySource =
                    ProviderRegistry2.getInstance().getKey(keySource);
            // Any key that is not a SecretKeySource is refused, because derivation needs
            // getSecretKey by version.
            if (!(secretKeySource instanceof SecretKeySource)) {
                throw new KeyDerivationException("key must be secret key");
            }
            return new HkdfKeyDeriver((SecretKeySource) secretKeySource);
        } catch (UpdaterException2 e) {
            throw new KeyDerivationException("invalid key label", e);
        }
    }

    @Override
    public SecretKeyMaterial deriveKey(String keySeedString, int derivedKeySize, String keyInfo) throws KeyDerivationException {
        try {
            KeySeed keySeed = KeySeed.parse(keySeedString);

            HKDFBytesGenerator hkdf = new HKDFBytesGenerator(new SHA256Digest());

            // The input keying material is the encoded secret key for the version named in the
            // seed, not the current version.
            byte[] ikm = this.secretKeySource.getSecretKey(keySeed.getVersion()).getEncoded();

            // The salt comes from the seed bytes and the info from keyInfo in UTF-8, so the same
            // seed string, key and info always give the same output.
            hkdf.init(new HKDFParameters(ikm, Base64.decodeBase64(keySeed.getSeed()), keyInfo.getBytes(UTF8_CHARSET)));
            // derivedKeySize is in bits: 256 gives 32 output bytes, and any remainder from a size
            // that is not a multiple of 8 is dropped.
            int keySize = derivedKeySize / 8;
            byte[] okm = new byte[keySize];
            hkdf.generateBytes(okm, 0, okm.length);
            return new DerivedKey(okm);
        } catch (UpdaterException2 e) {
            throw new KeyDerivationException("Fail to get secret key", e);
        }
    }

    @Override
    public String getKeyVersion() throws KeyDerivationException {
        try {
            return KeySeed.generate(secretKeySource.getVersion()).toString();
        } catch (UpdaterException2 e) {
            throw new KeyDerivationException("fail to get key version", e);
        }
    }

    public static class DerivedKey implements SecretKeyMaterial {

        public final byte[] keyBytes;

        public DerivedKey(byte[] keyBytes) {
            this.keyBytes = keyBytes;
        }

        @Override
        public HmacKey getKeyParameters() {
            return HmacKey.fromBytes(keyBytes);
        }

        @Override
        public byte[] encrypt(RawMessage rawMessage) throws EncryptionException {
            return rawMessage.operation().withKey(keyBytes).to();
        }

        @Override
        public byte[] getKey() {
            // Returns a copy so callers cannot alter the stored key bytes.
            return Arrays.copyOf(keyBytes, keyBytes.length);
        }

    }

    public static final class KeySeed {

        public static final int SEED_LENGTH = 16;
        public static final String SEPARATOR = ":";
        public int version;
        public byte[] seed;

        public KeySeed(int version, byte[] seed) {
            this.version = version;
            this.seed = seed;
        }

        public static KeySeed parse(String seedString) throws KeyDerivationException {
            // Needs exactly one separator: 3:AbC= splits into version 3 and seed AbC=, while input
            // with no colon or with two colons fails.
            String[] seedSegs = seedString.split(SEPARATOR);
            if (seedSegs.length != 2) {
                throw new KeyDerivationException("Invalid key seed format");
            }

            try {
                int version = Integer.parseInt(seedSegs[0]);
                byte[] seed =
                        Base64.decodeBase64(seedSegs[1].trim());
                return new KeySeed(version, seed);
            } catch (NumberFormatException e) {
                throw new KeyDerivationException("Invalid version in key seed", e);
            }
        }

        public static KeySeed generate(int version) throws KeyDerivationException {
            try {
                byte[] seed = RandomBytes.DEFAULT.randomBytes(SEED_LENGTH);

                return new KeySeed(version, seed);
            } catch (EncryptionException e) {
                throw new KeyDerivationException("fail to generate seed", e);
            }
        }

        public byte[] getSeed() {
            return seed;
        }

        public int getVersion() {
            return version;
        }

        @Override
        public String toString() {
            // Produces the same version:seed layout that parse reads back.
            return version + SEPARATOR + Base64Codec.encodeBase64(seed);
        }

    }
}

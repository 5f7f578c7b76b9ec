/*
 * Provides four layouts for packing the IV and cipher bytes held in a CryptoParams into one byte
 * array or one string, and for unpacking them back into a CryptoParams. ivPrefixCodec and
 * ivSplitCodec build their string form by encoding their byte form, while securityHeaderCodec and
 * ivColonCodec support strings only and throw CryptoException from both byte methods. Only
 * ivPrefixCodec reads the type and length from a header; the other three read params.getType()
 * while decoding, so the caller must set the type first.
 */
package unnamed;

import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;

/**
 * Encodes cipher parameters to and decodes them from bytes and strings
 */
public interface CipherTextCodec {

    /**
     * Cipher text input: [Header][Cipher IV][Cipher Text]
     */
    public static final CipherTextCodec ivPrefixCodec = new CipherTextCodec() {

        @Override
        public void decodeBytes(final byte[] cipherBytes, final CryptoParams params) throws CryptoException {
            // Parses the header; the value of d() is then used as the index where the IV starts,
            // or where the cipher bytes start when there is no IV.
            final CipherEnvelope envelope = CipherEnvelope.a(cipherBytes);
            params.setType(envelope.c());
            params.setLength(envelope.e());
            final int cipherFrom = envelope.d();
            final int ivLen = envelope.c().getIvLen();
            if (ivLen <= 0) {
                params.setKeyData(Arrays.copyOfRange(cipherBytes, cipherFrom, cipherBytes.length));
            }
            else {
                // Example: with d() = 3, an IV length of 12 and a 40-byte input, the IV is bytes 3
                // to 14 and the key data is the remaining 25 bytes.
                final int cipherTo = cipherFrom + ivLen;
                params.setIv(Arrays.copyOfRange(cipherBytes, cipherFrom, cipherTo));
                params.setKeyData(Arrays.copyOfRange(cipherBytes, cipherTo, cipherBytes.length));
            }
        }

        @Override
        public String encodeToString(final CryptoParams params, final Encoder encoder) throws CryptoException {
            return encoder.encode(encodeToBytes(params));
        }

        @Override
        public void decodeString(final String cipherText, final StringDecoder decoder, final CryptoParams params) throws CryptoException {
            decodeBytes(decoder.decode(cipherText), params);
        }

        @Override
        public byte[] encodeToBytes(final CryptoParams params) throws CryptoException {
            // The length is narrowed to one byte, so only its low 8 bits reach the header; 300
            // would be stored as 44.
            final byte len = (byte) params.getLength();
            final CipherMode cryptoType = params.getType();
            final CipherEnvelope envelope = new CipherEnvelope(cryptoType, len);
            // The IV is written only when the type declares one, which matches the branch in
            // decodeBytes, so the output decodes back the same way.
            if (cryptoType.getIvLen() > 0) {
                return ByteUtils.b(envelope.b(), params.getIv(), params.getKeyData());
            }
            return ByteUtils.b(envelope.b(), params.getKeyData());
        }
    };

    /**
     * Cipher text input: security:[Cipher IV]:[Cipher Text]
     */
    public static final CipherTextCodec securityHeaderCodec = new CipherTextCodec() {
        public static final String SECURITY_PREFIX = "security:";

        public static final char SEPARATOR = ':';

        @Override
        public void decodeBytes(final byte[] cipher, final CryptoParams params) throws CryptoException {
            throw new CryptoException("aegis cipher cannot be decoded from bytes");
        }

        @Override
        public String encodeToString(final CryptoParams params, final Encoder encoder) throws CryptoException {
            final StringBuilder sb = new StringBuilder(64);
            // With no IV the output is just the prefix followed by the encoded key data, with no
            // separator.
            if (params.getType().getIvLen() <= 0) {
                return sb.append(SECURITY_PREFIX).append(encoder.encode(params.getKeyData())).toString();
            }
            return sb.append(SECURITY_PREFIX)
                .append(encoder.encode(params.getIv()))
                .append(SEPARATOR)
                .append(encoder.encode(params.getKeyData()))
                .toString();
        }

        @Override
        public void decodeString(final String cipherText, final StringDecoder decoder, final CryptoParams params) throws CryptoException {
            // StringUtils.startsWith returns false for a null string, so null input also ends up
            // here.
            if (!StringUtils.startsWith(cipherText, SECURITY_PREFIX)) {
                throw new CryptoException("missed aegis cipher header");
            }
            // This codec never sets the type, so params must already hold it for this branch to
            // pick the right layout.
            if (params.getType().getIvLen() <= 0) {
                params.setKeyData(decoder.decode(StringUtils.substring(cipherText, SECURITY_PREFIX.length())));
                return;
            }
            final int textFrom = SECURITY_PREFIX.length();
            // The search starts after the 9-character prefix, so the prefix's own colon is
            // skipped; for "security:AAA:BBB" sepIndex is 12, which gives IV text "AAA" and key
            // text "BBB".
            final int sepIndex = StringUtils.indexOf(cipherText, SEPARATOR, textFrom);
            if (sepIndex < 0) {
                throw new CryptoException("Bad aegis cipherText format: sep is missed");
            }
            final byte[] iv = decoder.decode(cipherText.substring(textFrom, sepIndex));
            final byte[] keyData = decoder.decode(cipherText.substring(sepIndex + 1));
            params.setKeyData(keyData);
            params.setIv(iv);
        }

        @Override
        public byte[] encodeToBytes(final CryptoParams params) throws CryptoException {
            throw new CryptoException("aegis cipher cannot be encoded as bytes");
        }
    };


    /**
     * IV, first section
     * Cipher text input: [Cipher IV]:[Cipher Text]
     */
    public static final CipherTextCodec ivColonCodec = new CipherTextCodec() {

        public static final char SEPARATOR = ':';

        @Override
        public void decodeBytes(final byte[] cipher, final CryptoParams params) throws CryptoException {
            throw new CryptoException("IV:Cipher cannot be decoded from byte array");
        }

        @Override
        public String encodeToString(final CryptoParams params, final Encoder encoder) throws CryptoException {
            if (params.getType().getIvLen() <= 0) {
                return encoder.encode(params.getKeyData());
            }
            return encoder.encode(params.getIv()) + SEPARATOR + encoder.encode(params.getKeyData());
        }

        @Override
        public void decodeString(final String cipherText, final StringDecoder decoder, final CryptoParams params) throws CryptoException {
            if (params.getType().getIvLen() <= 0) {
                final byte[] cipher = decoder.decode(cipherText);
                params.setKeyData(cipher);
                return;
            }
            // Splits at the first colon, so any later colons stay in the key text handed to the
            // decoder.
            final int sepIndex = cipherText.indexOf(SEPARATOR);
            if (sepIndex < 0) {
                throw new CryptoException("Bad cipherText format: sep is missed");
            }
            final byte[] iv = decoder.decode(cipherText.substring(0, sepIndex));
            final byte[] keyData = decoder.decode(cipherText.substring(sepIndex + 1));
            params.setKeyData(keyData);
            params.setIv(iv);
        }

        @Override
        public byte[] encodeToBytes(final CryptoParams params) throws CryptoException {
            throw new CryptoException("IV:Cipher cannot be encoded to byte array");
        }
    };


    /**
     * IV, first section
     * Cipher text input: [Cipher IV][Cipher Text]
     */
    public static final CipherTextCodec ivSplitCodec = new CipherTextCodec() {
        @Override
        public void decodeBytes(final byte[] cipherBytes, final CryptoParams params) throws CryptoException {
            // The type must be set beforehand, because it alone decides how many leading bytes are
            // IV.
            final int ivLen = params.getType().getIvLen();
            if (ivLen <= 0) {
                params.setKeyData(cipherBytes);
                return;
            }
            // At least one byte must follow the IV: with a 16-byte IV, a 16-byte input throws,
            // while 17 bytes give a 16-byte IV and 1 byte of key data.
            if (cipherBytes.length <= ivLen) {
                throw new CryptoException("Length of cipher bytes is smaller than the one of iv");
            }
            final byte[] iv = Arrays.copyOf(cipherBytes, ivLen);
            params.setKeyData(Arrays.copyOfRange(cipherBytes, ivLen, cipherBytes.length));
            params.setIv(iv);
        }

        @Override
        public String encodeToString(final CryptoParams params, final Encoder encoder) throws CryptoException {
            return encoder.encode(encodeToBytes(params));
        }

        @Override
        public void decodeString(final String cipherText, final StringDecoder decoder, final CryptoParams params) throws CryptoException {
            decodeBytes(decoder.decode(cipherText), params);
        }

        @Override
        public byte[] encodeToBytes(final CryptoParams params) throws CryptoException {
            if (params.getType().getIvLen() <= 0) {
                return params.getKeyData();
            }
            else {
                final byte[] iv = params.getIv();
                final byte[] keyData = params.getKeyData();
                // This check applies only here; the no-IV branch above returns getKeyData() as it
                // is.
                if (iv == null || keyData == null) {
                    throw new CryptoException("Fail to encode cipher text: empty iv or cipher bytes");
                }
                return ByteUtils.b(iv, keyData);
            }
        }
    };

    /**
     * The decode methods fill the passed params in place instead of returning a value, so one
     * CryptoParams carries type, IV and key data through both directions.
     */
    void decodeBytes(byte[] cipher, CryptoParams params) throws CryptoException;

    String encodeToString(CryptoParams params, Encoder encoder) throws CryptoException;

    void decodeString(String cipherText, StringDecoder decoder, CryptoParams params) throws CryptoException;

    byte[] encodeToBytes(CryptoParams params) throws CryptoException;
}

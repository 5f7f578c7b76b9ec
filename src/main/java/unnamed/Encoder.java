/*
 * Strategies for turning bytes into text, offered as three shared constants: Base64, uppercase
 * hexadecimal and UTF-8 decoding.
 */
package unnamed;

import org.apache.commons.codec.binary.Hex;

public interface Encoder {
    String encode(byte[] data) throws CryptoException;

    public static final Encoder BASE64_ENCODER = new Encoder() {
        @Override
        public String encode(byte[] data) throws CryptoException {
            return Base64Codec.encodeBase64(data);
        }
    };

    public static final Encoder HEX_ENCODER = new Encoder() {
        @Override
        public String encode(byte[] data) throws CryptoException {
            if (data == null) {
                return null;
            }

            // Passing false for lower case gives uppercase digits, so bytes 0x0A 0xFF become
            // "0AFF".
            return new String(Hex.encodeHex(data, false));
        }
    };

    public static final Encoder UTF8_ENCODER = new Encoder() {
        @Override
        public String encode(byte[] data) throws CryptoException {
            // A null array throws NullPointerException from the String constructor.
            return new String(data, Charsets.UTF_8);
        }
    };
}

/*
 * Encrypts a plain input set through setPlainText or setPlainBytes and turns the result into hex,
 * Base64 or raw bytes through a CipherTextCodec. Each output method runs encrypt first. encrypt
 * gets a Cipher for the holder's transformation from the provider and writes the cipher text into
 * the shared CryptoParams holder, adding a cipher-chosen IV when no parameter spec is given. The
 * codec then reads that holder, so the plain input must be set before any output call, and every
 * output call encrypts again.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

import org.apache.commons.codec.Charsets;

public class CipherEncryptor implements Encoder2 {

    public CipherProvider provider;

    public Key key;

    public AlgorithmParameterSpec params;

    public byte[] plainBytes;

    /**
     * The inline instance is replaced by whatever the constructor receives, null included.
     */
    public CryptoParams holder = new CryptoParams();

    public CipherTextCodec encoder;

    public CipherEncryptor(CipherProvider provider, Key key, CryptoParams holder, CipherTextCodec encoder
        , AlgorithmParameterSpec params) {
        this.provider = provider;
        this.key = key;
        this.params = params;
        this.holder = holder;
        this.encoder = encoder;
    }

    @Override
    public String toHexString() throws EncryptionException {
        return encryptAndEncode(Encoder.HEX_ENCODER);
    }

    @Override
    public String toBase64String() throws EncryptionException {
        return encryptAndEncode(Encoder.BASE64_ENCODER);
    }

    public final void encrypt() throws EncryptionException {
        try {
            String transformation = holder.getType().getTransformation();

            Cipher cipher = provider.getCipher(transformation, ProviderRegistry.getDefaultProviderName());

            AlgorithmParameterSpec params = this.params;
            // With no parameter spec, init takes only the key and the cipher supplies any defaults
            // it needs; an IV it picks goes into the holder with the cipher text.
            if (params == null) {
                cipher.init(Cipher.ENCRYPT_MODE, key);
                holder.setIv(cipher.getIV());
            } else {
                cipher.init(Cipher.ENCRYPT_MODE, key, params);
            }

            // The cipher text is kept in the holder as key data, where the codec reads it together
            // with the IV.
            holder.setKeyData(cipher.doFinal(plainBytes));
        } catch (InvalidKeyException
            | InvalidAlgorithmParameterException
            | BadPaddingException
            | IllegalBlockSizeException ex) {
            throw new EncryptionException("Fail to encrypt: " + ex.getMessage(), ex);
        }
    }

    @Override
    public CipherEncryptor setPlainText(String text) throws EncryptionException {
        // Text is encoded as UTF-8, independent of the platform default charset.
        this.plainBytes = text.getBytes(Charsets.UTF_8);

        return this;
    }

    @Override
    public CipherEncryptor setPlainBytes(byte[] bytes) throws EncryptionException {
        this.plainBytes = ByteArrayUtils.copy(bytes);

        return this;
    }

    public final String encryptAndEncode(Encoder outputEncoder) throws EncryptionException {
        try {
            encrypt();
            // outputEncoder picks the text form, for example HEX_ENCODER when called from
            // toHexString.
            return encoder.encodeToString(holder, outputEncoder);
        } catch (CryptoException ex) {
            throw new EncryptionException("Fail to encode cipher bytes: " + ex.getMessage(), ex);
        }
    }

    @Override
    public byte[] to() throws EncryptionException {
        try {
            encrypt();
            return encoder.encodeToBytes(holder);
        } catch (CryptoException ex) {
            throw new EncryptionException("Fail to encode cipher bytes: " + ex.getMessage(), ex);
        }
    }
}

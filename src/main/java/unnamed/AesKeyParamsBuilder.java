/*
 * Derives a salt key and a MAC key from one secret through the inherited derivation steps, then
 * wraps both with a cipher mode in an AesKeyParams context. The single-argument constructor uses
 * AES_CBC as the mode.
 */
package unnamed;

public class AesKeyParamsBuilder extends RootKeyDerivation {
    public ByteSource secret;

    public CipherMode mode;

    public AesKeyParamsBuilder(ByteSource secret) {
        this(secret, CipherMode.AES_CBC);
    }

    public AesKeyParamsBuilder(ByteSource secret, CipherMode mode) {
        this.secret = secret;
        this.mode = mode;
    }

    @Override
    public KeyContext build() throws KeyDecodeException {
        byte[] salt = deriveSaltKey(secret);
        byte[] mac = deriveMacKey(secret);
        KeyContext keyParam = new AesKeyParams(salt, mac, mode);
        // The local salt and MAC arrays are zeroed only after the params object has been built
        // from them.
        ByteUtils.clear(salt);
        ByteUtils.clear(mac);
        return keyParam;
    }
}

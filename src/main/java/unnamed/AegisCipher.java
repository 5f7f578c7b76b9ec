/*
 * Cipher provider named "aegis" that hands its key and mode to a CipherCore; the one-argument
 * constructor uses AES_CBC.
 */
package unnamed;

public class AegisCipher extends LocalLabelProvider {

  public static final String NAME = "aegis";

  public AegisCipher(ByteSource key) {
    this(key, CipherMode.AES_CBC);
  }

  public AegisCipher(ByteSource key, CipherMode cipherMode) {
    super(new CipherCore(key, cipherMode));
  }

  @Override
  public String getName() {
    return NAME;
  }
}

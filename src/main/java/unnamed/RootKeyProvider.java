/*
 * Supplies four root key parts from environment variables, each given as hex text. Primary,
 * secondary, tertiary and quaternary read the DOG, APPLE, BOY and CAT variables. Every call reads
 * the environment again, so nothing is cached.
 */
package unnamed;

import java.io.IOException;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.lang3.StringUtils;

public final class RootKeyProvider extends HexEncodedComponent {

  public static final String APPLE_ROOT_KEY_NAME = "ROOTKEY_V1_APPLE_A";
  public static final String BOY_ROOT_KEY_NAME = "ROOTKEY_V1_BOY_B";
  public static final String CAT_ROOT_KEY_NAME = "ROOTKEY_V1_CAT_C";
  public static final String DOG_ROOT_KEY_NAME = "ROOTKEY_V1_DOG_D";

  public static RootKeyProvider create() throws KeyDecodeException {
    return new RootKeyProvider();
  }

  /**
   * Rejects unset or empty variables, trims the rest, and requires at least 128 hex characters,
   * which is at least 64 bytes once decoded; 130 characters decode to 65 bytes.
   */
  private byte[] readRootKey(String rootKeyName) throws IOException {
    try {
      String rawStrKey = System.getenv(rootKeyName);
      if (StringUtils.isEmpty(rawStrKey)) {
        throw new IOException("Root key is null");
      }
      rawStrKey = rawStrKey.trim();
      if (rawStrKey.length() < 128) {
        throw new IOException("Root key is small than 128");
      }
      return HexUtil.fromHex(rawStrKey);
    } catch (DecoderException e) {
      // Decoding errors, such as an odd length or a non-hex character, become an IOException that
      // names the variable but not its value.
      throw new IOException("invalid hex format in root key: " + rootKeyName);
    }
  }

  @Override
  public byte[] getPrimary() throws IOException {
    return readRootKey(DOG_ROOT_KEY_NAME);
  }

  @Override
  public byte[] getSecondary() throws IOException {
    return this.readRootKey(APPLE_ROOT_KEY_NAME);
  }

  @Override
  public byte[] getTertiary() throws IOException {
    return readRootKey(BOY_ROOT_KEY_NAME);
  }

  @Override
  public byte[] getQuaternary() throws IOException {
    return readRootKey(CAT_ROOT_KEY_NAME);
  }
}

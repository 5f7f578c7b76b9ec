/*
 * Converts between byte arrays and hex text using Commons Codec.
 */
package unnamed;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;

public final class HexUtil {
  public static String toHex(byte[] src) {
    if (src == null) {
      return null;
    }
    // Passing false gives uppercase digits, so {0x0a} becomes "0A".
    return new String(Hex.encodeHex(src, false));
  }

  public static byte[] fromHex(String hexStr) throws DecoderException {
    // Null gives an empty array, whereas toHex returns null.
    if (hexStr == null) {
      return new byte[0];
    }
    return Hex.decodeHex(hexStr.toCharArray());
  }
}

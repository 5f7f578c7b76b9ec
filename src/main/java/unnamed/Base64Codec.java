/*
 * Encodes bytes as Base64 on a single unchunked line, since the flag is false, then turns the
 * ASCII output into a UTF-8 string.
 */
package unnamed;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.StringUtils;

public final class Base64Codec {
    public static String encodeBase64(byte[] source) {
        byte[] encodeBytes = Base64.encodeBase64(source, false);
        return StringUtils.newStringUtf8(encodeBytes);
    }
}

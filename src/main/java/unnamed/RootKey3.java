/*
 * Holds four byte-array key components decoded from hex strings. The primary-to-quaternary
 * accessors hand them out as copies, in an order that differs from the field numbering.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

import org.apache.commons.codec.DecoderException;

public final class RootKey3 extends HexEncodedComponent {
    public byte[] component1 = new byte[0];
    public byte[] component2 = new byte[0];
    public byte[] component3 = new byte[0];
    public byte[] component4 = new byte[0];

    public static RootKey3 fromHex(String component1Hex, String component2Hex, String component3Hex, String component4Hex) throws IOException {
        try {
            RootKey3 result = new RootKey3();
            result.component1 = HexUtil.decode(component1Hex);
            result.component2 = HexUtil.decode(component2Hex);
            result.component3 = HexUtil.decode(component3Hex);
            result.component4 = HexUtil.decode(component4Hex);
            return result;
        }
        catch (DecoderException e) {
            // A DecoderException from any of the four decodes is rethrown as IOException, so no
            // partly filled instance is returned.
            throw new IOException("invalid hex root key component", e);
        }
    }

    @Override
    public byte[] getPrimary() throws IOException {
        // The mapping is component4→primary, component1→secondary, component2→tertiary,
        // component3→quaternary. Each call copies the array, so callers cannot change the stored
        // bytes through the result.
        return Arrays.copyOf(component4, component4.length);
    }

    @Override
    public byte[] getSecondary() throws IOException {
        return Arrays.copyOf(component1, component1.length);
    }

    @Override
    public byte[] getTertiary() throws IOException {
        return Arrays.copyOf(component2, component2.length);
    }

    @Override
    public byte[] getQuaternary() throws IOException {
        return Arrays.copyOf(component3, component3.length);
    }
}

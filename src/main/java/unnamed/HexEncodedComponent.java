/*
 * Supplies a fixed byte sequence by hex-decoding a constant string on each getQuinary call.
 * getQuinary is final, so subclasses keep this behaviour, and a DecoderException is rethrown as an
 * IOException without its cause attached.
 */
package unnamed;

import java.io.IOException;

import org.apache.commons.codec.DecoderException;

/**
 * 将硬编码的hex字符串解码成二进制
 */
public abstract class HexEncodedComponent implements ByteSource {

    public static final String COMPONENT3_HEX =
            "0B6AA66FADD74F59F019109582E1AAED1EEEEA14CEDFAFCA6DB384D8C3360D5E34087FD513B16929A2567E5E184AE2B49A71B9E25E6371C91227D8CE114957D3D383EBC4899DBA7C43F6D80273E57F60B8FC918C2474CA687F1C5DBD7A71B1DC0A1EA455C7F2304A4846FD05FFD9FDD96B606546C51241A190EF8B70382ABE55";

    @Override
    public final byte[] getQuinary() throws IOException {
        try {
            return HexUtil.fromHex(COMPONENT3_HEX);
        } catch (DecoderException ex) {
            throw new IOException("invalid hex format of component 3");
        }
    }
}

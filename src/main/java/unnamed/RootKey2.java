package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Reads hex-encoded key files named by joining the path with the file names of a RootKeyMode.
 */
public final class RootKey2 extends HexEncodedComponent {
    public static final int MIN_KEY_LENGTH = 128;

    public String path;

    public RootKeyMode root;

    public RootKey2(String path, RootKeyMode mode) {
        this.path = path;
        this.root = mode;
    }

    /**
     * Only the secondary file is tried, so the other three files of a mode that passes may still
     * fail to load later. Only IOException counts as unreadable.
     */
    public static boolean isReadable(RootKey2 rootKey) {
        try {
            rootKey.getSecondary();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Tries each root key mode in turn and returns the first one whose key file can be read.
     *
     * @param path The path of root key
     * @return RootKey instance
     * @throws KeyDecodeException when no mode can read the root key files
     */
    public static RootKey2 fromPath(String path) throws KeyDecodeException {
        // Modes are tried in this fixed order, and the first readable one wins.
        RootKey2 firstChoice = new RootKey2(path, RootKeyMode.FIRST_CHOICE);
        if (isReadable(firstChoice)) {
            return firstChoice;
        }
        RootKey2 secondChoice = new RootKey2(path, RootKeyMode.SECOND_CHOICE);
        if (isReadable(secondChoice)) {
            return secondChoice;
        }
        RootKey2 lastChoice = new RootKey2(path, RootKeyMode.LAST_CHOICE);
        if (isReadable(lastChoice)) {
            return lastChoice;
        }
        throw new KeyDecodeException("invalid root key path");
    }

    @Override
    public byte[] getPrimary() throws IOException {
        // The path and file name are joined directly, so the path must already end with any
        // separator it needs.
        return readKeyFile(this.path + this.root.primaryFile());
    }

    @Override
    public byte[] getSecondary() throws IOException {
        return readKeyFile(this.path + this.root.secondaryFile());
    }

    @Override
    public byte[] getTertiary() throws IOException {
        return readKeyFile(this.path + this.root.tertiaryFile());
    }

    @Override
    public byte[] getQuaternary() throws IOException {
        return readKeyFile(this.path + this.root.quaternaryFile());
    }

    /**
     * Load root key from specified file.
     *
     * @param location the location of file
     * @throws IOException when file is invalid, not hex encoded or not exist
     */
    public final byte[] readKeyFile(String location) throws IOException {
        URL url = ResourceLocator.toUrl(location);
        try (InputStream stream = url.openStream()) {
            String content = IOUtils.toString(stream, Charsets2.DEFAULT);
            if (StringUtils.isEmpty(content)) {
                throw new IOException("Root key is null");
            } else if (content.trim().length() >= 128) {
                return HexUtil.decodeHex(content.trim());
            } else {
                throw new IOException("Root key is small than 128");
            }
        } catch (DecoderException e) {
            // The decoder's cause is not attached, so callers see only the message.
            throw new IOException("invalid hex format in root key file");
        }
    }
}

/*
 * Declares five byte-array getters for a data source to implement; each may throw IOException when
 * reading fails.
 */
package unnamed;

import java.io.IOException;

public interface ByteSource {
    byte[] getPrimary() throws IOException;
    byte[] getSecondary() throws IOException;
    byte[] getTertiary() throws IOException;
    byte[] getQuaternary() throws IOException;
    byte[] getQuinary() throws IOException;
}

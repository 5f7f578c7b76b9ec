/*
 * Supplies secret keys by integer id, on top of what VersionSource offers. A lookup may fail with
 * UpdaterException2.
 */
package unnamed;

import javax.crypto.SecretKey;

public interface SecretKeySource extends VersionSource {
    SecretKey getSecretKey(int id) throws UpdaterException2;
}

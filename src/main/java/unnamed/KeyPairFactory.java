/*
 * Produces a key pair of a requested key size and also extends VersionSource.
 */
package unnamed;

import java.security.KeyPair;

public interface KeyPairFactory extends VersionSource {
    KeyPair generateKeyPair(int keySize);
}

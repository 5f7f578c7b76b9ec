/*
 * Holds a byte key produced by KeyDerivation.deriveKey from a seed, version, device and extra
 * bytes. create takes the extra bytes as text decoded by Codec.decode, while createFromBytes takes
 * them as raw bytes. key stays null until one of the init methods runs.
 */
package unnamed;

import android.annotation.SuppressLint;

public class RootKey {
    public static final String TAG = "aq0";
    public byte[] key = null;

    public RootKey() {
    }

    public static RootKey create(String seed, String version, String device, String encoded) {
        RootKey rootKey = new RootKey();
        rootKey.initFromText(seed, version, device, encoded);
        return rootKey;
    }

    public static RootKey createFromBytes(String seed, String version, String device, byte[] extra) {
        RootKey rootKey = new RootKey();
        rootKey.initRootKey(seed, version, device, extra);
        return rootKey;
    }

    public byte[] getKeyBytes() {
        // Returns a clone, so callers cannot change the stored key. It throws NullPointerException
        // if no init method has run.
        return (byte[]) this.key.clone();
    }

    public String getKeyText() {
        return Codec.encode(this.key);
    }

    public final void initFromText(String seed, String version, String device, String encoded) {
        // Decodes the text first, then follows the same path as createFromBytes.
        initRootKey(seed, version, device, Codec.decode(encoded));
    }

    @SuppressLint({"NewApi"})
    public final void initRootKey(String seed, String version, String device, byte[] extra) {
        SecurityLog.logInfo(TAG, "initRootKey: sha256");
        this.key = KeyDerivation.deriveKey(seed, version, device, extra, true);
    }
}

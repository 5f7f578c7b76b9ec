package unnamed;

import java.util.HashMap;
import java.util.Map;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.DecoderException;

public class WorkKeyStore implements SecretKeySource {

    public Map<Integer, SecretKey> keys = new HashMap<>();

    /**
     * Stays 0 when no key is loaded, so getSecretKey(getVersion()) then throws unless version 0
     * exists.
     */
    public int latestVersion;

    public WorkKeyStore() {
        this.latestVersion = 0;
    }

    public static WorkKeyStore fromConfig(WorkKeyConfig wkc) throws UpdaterException2 {
        WorkKeyStore wk = new WorkKeyStore();
        try {
            for (Map.Entry<String, UpdateResponse> e : wkc.getWorkKeys().entrySet()) {
                // Map keys must be decimal ints: "3" works, while "v3" raises UpdaterException2.
                Integer version = Integer.parseInt(e.getKey());
                String value = e.getValue().getHexKey();
                wk.keys.put(version, new SecretKeySpec(HexCodec.decodeHex(value), "AES"));
                // Keeps the highest version; negative versions never raise it above 0.
                if (version > wk.latestVersion) {
                    wk.latestVersion = version;
                }
            }
        } catch (DecoderException e) {
            throw new UpdaterException2("Fail to decode Hex work key", e);
        } catch (NumberFormatException e) {
            throw new UpdaterException2("key version must be number", e);
        }
        return wk;

    }

    @Override
    public SecretKey getSecretKey(int version) throws UpdaterException2 {
        // Lookup is by exact version only; there is no fallback to the latest version.
        SecretKey key = keys.get(version);
        if (key == null) {
            throw new UpdaterException2("version " + version + " does not exist");
        }
        return key;

    }

    @Override
    public int getVersion() throws UpdaterException2 {
        return this.latestVersion;
    }

}

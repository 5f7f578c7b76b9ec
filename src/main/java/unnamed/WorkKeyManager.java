/*
 * Looks up hex-encoded keys in keyStore by id and usage and decodes them into WorkKey objects. A
 * missing entry or a decode failure ends as KeyDecodeException.
 */
package unnamed;

import java.util.List;

import org.apache.commons.codec.DecoderException;

@Deprecated
public class WorkKeyManager {
    public WorkKeyManager2 keyStore;

    public WorkKeyManager(WorkKeyManager2 keyStore) {
        this.keyStore = keyStore;
    }

    public final WorkKey parseHexKey(String hexStr) throws KeyDecodeException {
        try {
            // A decode failure keeps its cause and puts the cause's message into the new text.
            return new WorkKey(HexUtil.decodeHex(hexStr));
        } catch (DecoderException e) {
            throw new KeyDecodeException("Fail to decode hex string of the key to byte: " + e.getMessage(), e);
        }
    }

    public WorkKey getKeyByWorkKeyId(String id) throws KeyDecodeException {
        // The first listed entry is used as the usage, and any others are ignored.
        List<String> keyList = this.keyStore.listWorkKeyIds(id);
        if (keyList.isEmpty()) {
            throw new KeyDecodeException("work key id(" + id + ") does not exist");
        }
        return getKeyByIdAndUsage(id, keyList.get(0));
    }

  
    public WorkKey getKeyByIdAndUsage(String id, String keyUsage) throws KeyDecodeException {
        String hexKey = this.keyStore.getWorkKeyValue(id, keyUsage);
        // A null value from keyStore means there is no such id and usage pair.
        if (hexKey == null) {
            throw new KeyDecodeException("work key id(" + id + ") and usage(" + keyUsage + ") does not exist");
        }
        return parseHexKey(hexKey);
    }
}

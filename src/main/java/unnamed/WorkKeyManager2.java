/*
 * Registry of work keys, each a SecureChannel stored by ID in a concurrent map. createWorkKey
 * builds a channel through CreatorRegistry and registers it once per ID. Lookups read decrypted
 * values or name lists from a registered channel, and initWorkKey feeds a JSON string into a
 * channel using a key context from the provider. An ID must be in the map before it can be
 * initialized.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WorkKeyManager2 {
    public WorkKeyManager2(KeyContextProvider config) {
        this.config = config;
        this.keys = new ConcurrentHashMap<>();
    }

    /**
     * 创建工作密钥
     *
     * @param alg     算法
     * @param id      工作密钥ID
     * @param keyData 密钥数据
     * @throws KeyDecodeException
     */
    public void createWorkKey(String alg, String id, String keyData)
            throws KeyDecodeException {
        // 使用 CreatorRegistry 创建实例
        SecureChannel workKey = CreatorRegistry.create(alg, id, keyData);
        if(workKey == null){
            throw new KeyDecodeException("create work key ID("+ id + ") failed");
        }
        // 如果工作密钥ID已存在，则不创建
        if (keys.putIfAbsent(id, workKey) != null) {
            // putIfAbsent checks and inserts in one atomic step, so when two callers create the
            // same ID at once, only one channel is registered and the other caller throws.
            throw new KeyDecodeException("duplicate work key ID("+ id + ")");
        }
    }

    /**
     * 获得工作密钥内数据
     *
     * @param id  工作密钥ID
     * @param key 密钥js数据
     * @return 密钥数据
     */
    public String getWorkKeyValue(String id, String key) {
        SecureChannel workKeyEntry = keys.get(id);
        if (null == workKeyEntry) {
            // An unknown ID gives null here, an empty list in listWorkKeyIds and an exception in
            // getWorkKey.
            return null;
        }

        return workKeyEntry.decryptValue(key);
    }

    /**
     * 列出工作密钥内key列表
     *
     * @param id 工作密钥ID
     * @return 密钥名列表
     */
    public List<String> listWorkKeyIds(String id) {
        SecureChannel workKeyEntry = keys.get(id);
        if (null == workKeyEntry) {
            return new ArrayList<>();
        }

        return workKeyEntry.getNames();
    }

    /**
     * 获得加解密链
     *
     * @param id 工作密钥ID
     * @return 加解密链
     */
    public SecureChannel getWorkKey(String id) throws
            KeyDecodeException {
        SecureChannel workKeyEntry = keys.get(id);
        if (null == workKeyEntry) {
            throw new KeyDecodeException("Invalid key ID("+ id + ")");
        }

        return workKeyEntry;
    }

    public Map<String,SecureChannel> getKeys() {
        return keys;
    }

    /**
     * Replaces the whole map, so later lookups see only the entries of the given map.
     */
    public void setKeys(Map<String,SecureChannel> keys) {
        this.keys = keys;
    }

    /**
     * 初始化工作密钥
     *
     * @param id      工作密钥ID
     * @param jsonStr 包含密钥的json串
     * @throws KeyDecodeException 异常
     */
    public void initWorkKey(String id, String jsonStr) throws
            KeyDecodeException {
        SecureChannel workKeyEntry = getWorkKey(id);

        KeyContext ctx = config.getKeyContext();
        try {
            workKeyEntry.sendMessage(ctx, id, jsonStr);
        } finally {
            // Resetting in finally clears the context even when sendMessage throws.
            ctx.reset();
        }
    }

    public final KeyContextProvider config;
    /**
     * Declared volatile so a map swapped in by setKeys is visible to other threads.
     */
    public volatile Map<String,SecureChannel> keys;
}

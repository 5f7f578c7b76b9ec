package unnamed;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.io.IOUtils;

public class WorkKeyLoader {

    public final KeyStore2 store;
    public final KeyContextProvider contextProvider;

    public WorkKeyLoader(KeyStore2 store, KeyContextProvider contextProvider) {
        this.store = store;
        this.contextProvider = contextProvider;
    }


    /**
     * Each channel gets the shared hasher and its own map key; the first CryptoException stops the
     * loop.
     */
    public final void applyAll(Map<String, SecureChannel> keys, Hasher hasher) throws CryptoException {

        for (Map.Entry<String, SecureChannel> entry : keys.entrySet()) {
            entry.getValue().sendRequest(hasher, entry.getKey());
        }
    }

    public void loadFromNode(JsonNode node) throws CryptoException {
        // One hasher per load, reset in finally even when parsing or sending throws.
        Hasher hasher = this.contextProvider.obtain();
        try {
            Map<String, SecureChannel> keys = parseNodes(node, hasher);
            // The store is replaced only after every entry was parsed and sent.
            this.store.setKeys(keys);
        } finally {
            hasher.reset();
        }
    }

    public void loadFromUrl(String url) throws CryptoException {
        Hasher hasher = this.contextProvider.obtain();
        try {
            Map<String, SecureChannel> keys = parseFromUrl(url, hasher);
            this.store.setKeys(keys);
        } finally {
            hasher.reset();
        }
    }

    public void loadFromString(String url) throws CryptoException {
        Hasher hasher = contextProvider.obtain();
        try {
            // The parameter holds JSON text, not a location.
            JsonNode node = JsonUtils.readTree(url);
            Map<String, SecureChannel> mp = parseNodes(node, hasher);
            store.setKeys(mp);
        } catch (Exception e) {
            // Any failure, including JSON errors, becomes a CryptoException carrying only the
            // message.
            throw new CryptoException(e.getMessage());
        } finally {
            hasher.reset();
        }
    }

    public final JsonNode fetchJson(String url) throws CryptoException {
        InputStream is = null;
        try {
            is = ResourceLocator.toUrl(url).openStream();
            String json = IOUtils.toString(is);
            return JsonUtils.readTree(json);
        } catch (Exception e) {
            throw new CryptoException("fail to parse json file: " + e.getMessage());
        } finally {
            // closeQuietly also covers a null stream when opening failed.
            IOUtils.closeQuietly(is);
        }
    }

    public final Map<String, SecureChannel> parseNodes(JsonNode jsonNode, Hasher hasher) throws CryptoException {

        Map<String, SecureChannel> keys = new HashMap<>();
        Iterator<String> iter = jsonNode.fieldNames();
        while (iter.hasNext()) {
            String key = iter.next();
            // An unknown top-level type fails the whole load before anything is stored.
            Class cls = UpdateModeRegistry.WORK_KEY_TYPES.get(key);
            if (cls == null) {
                throw new CryptoException("WorkKey type(" + key + ") is not supported");
            }

            JsonNode mp = jsonNode.get(key);
            Map<String, Object> gg = null;

            try {

                // A type whose entries fail to parse is skipped from the failing entry on, and
                // earlier entries stay; the load goes on.
                gg = JsonUtils.readMapOf(mp.toString(), Object.class);
                for (Map.Entry<String, Object> vv : gg.entrySet()) {
                    SecureChannel code = (SecureChannel) JsonUtils.readValue(JsonUtils.toJson(vv.getValue()), cls);
                    // All types share one map by entry name, so a name that appears again under
                    // another type overwrites the earlier one.
                    keys.put(vv.getKey(), code);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        applyAll(keys, hasher);
        return keys;

    }


    public final Map<String, SecureChannel> parseFromUrl(String url, Hasher hasher) throws CryptoException {
        JsonNode jsonNode = fetchJson(url);
        return parseNodes(jsonNode, hasher);
    }

    public JsonNode toJsonNode() throws Exception {
        Map<String, SecureChannel> keys = this.store.getKeys();
        Map<String, Map<String, SecureChannel>> mp = new HashMap<>();
        for (Map.Entry<String, SecureChannel> k : keys.entrySet()) {
            SecureChannel code = k.getValue();
            // Regroups keys as {type: {name: key}}, the shape parseNodes reads.
            String type = code.getType();
            Map<String, SecureChannel> m = mp.get(type);
            if (m == null) {
                m = new HashMap<>();
                mp.put(type, m);
            }
            m.put(k.getKey(), code);
        }

        return JsonUtils.toJsonNode(mp);
    }

}

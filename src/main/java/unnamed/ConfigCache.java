/*
 * Holds a named set of ConfigEntry objects keyed by id, plus a timestamp. All three are public
 * mutable fields that callers may use directly or through the accessors.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * 缓存
 */
public class ConfigCache {
    public long timestamp;

    public String name;

    public Map<String, ConfigEntry> entries = new HashMap<>(16);

    /**
     * Returns null when no entry is stored under the id.
     */
    public ConfigEntry getEntry(String id) {
       return  entries.get(id);
    }

    public void clearEntries() {
        if (entries != null) {
            entries.clear();
        }
    }

    public void setTimestamp(long endTime) {
        this.timestamp = endTime;
    }

    public void putEntry(String id, ConfigEntry configEntry) {
        entries.put(id, configEntry);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

/*
 * Maps a mode key to a creator that builds a SecureChannel key store and stamps it with the given
 * host id. The keys "single", "HA" and "multi" are registered in the static initializer. create
 * looks the key up and returns null for an unknown key. None of the three creators reads the
 * fileName argument.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class CreatorRegistry {
    public interface Creator {
        SecureChannel create(String fileName, String hostId);
    }

    public static class SingleCreator implements Creator {
        @Override
        public SingleKeyStore create(String fileName, String hostId) {
            SingleKeyStore singleKeyStore = new SingleKeyStore();
            singleKeyStore.setHostId(hostId);
            return singleKeyStore;
        }
    }

    public static class HaCreator implements Creator {
        @Override
        public HighAvailabilityKeyStore create(String fileName, String hostId) {
            HighAvailabilityKeyStore haKeyStore = new HighAvailabilityKeyStore();
            haKeyStore.setHostId(hostId);
            return haKeyStore;
        }
    }

    public static class MultiCreator implements Creator {
        @Override
        public MultiKeyStore create(String fileName, String hostId) {
            MultiKeyStore multiKeyStore = new MultiKeyStore();
            multiKeyStore.setHostId(hostId);
            return multiKeyStore;
        }
    }

    /**
     * Public and mutable, so other code can add or replace creators at run time; it is a plain
     * HashMap with no locking of its own.
     */
    public static Map<String, Creator> factories = new HashMap<>();

    static {
        // 注册创建者
        factories.put("single", new SingleCreator());
        factories.put("HA", new HaCreator());
        factories.put("multi", new MultiCreator());
    }

    public static SecureChannel create(String key, String fileName, String hostId) {
        Creator creator = factories.get(key);
        // The lookup is case-sensitive: "ha" or "Single" finds no creator and yields null rather
        // than throwing.
        return creator == null ? null : creator.create(fileName, hostId);
    }
}

/*
 * Resolves JCA security providers by name and installs one from a registered factory the first
 * time it is requested. Factories live in a concurrent map that is seeded with BC when the class
 * loads. A default provider name is also held here for callers to read or change.
 */
package unnamed;

import java.security.Provider;
import java.security.Security;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Provider 注册表
 */
public class ProviderRegistry {

    public static String defaultProviderName = "BC";

    public static final String SYSTEM_TAG = "_SYSTEM_";
    public static final Object LOCK = new Object();

    public static Map<String, ProviderFactory> providerFactories = new ConcurrentHashMap<>();

    static {
        ProviderRegistry.registerFactory("BC", ProviderFactory.BOUNCY_CASTLE);
    }

    /**
     * 获取对应名称的 provider
     * 
     * @param name Provider名称
     * @return provider
     */
    public static Provider getProvider(String name) {
        Provider p = Security.getProvider(name);

        if (p != null) {
            return p;
        }

        ProviderFactory factory = providerFactories.get(name);
        if (factory == null) {
            // Names with neither an installed provider nor a factory are rejected.
            throw new IllegalArgumentException("invalid provider name " + name);
        }

        // Checks again under the lock so that threads racing past the first lookup install the
        // provider once.
        synchronized (LOCK) {
            p = Security.getProvider(name);
            if (p != null) {
                return p;
            }

            p = factory.build();
            Security.addProvider(p);
        }

        // Looks the provider up again by name, so this returns the built provider only if it is
        // registered under name.
        return Security.getProvider(name);
    }

    /**
     * 获取默认的 provider name
     *
     * @return Provider name
     */
    public static String getDefaultProviderName() {
        return defaultProviderName;
    }

    /**
     * 注册 factory
     *
     * @param name provider name
     * @param factory provider factory
     */
    public static void registerFactory(String name, ProviderFactory factory) {
        providerFactories.put(name, factory);
    }

    /**
     * 设置默认的 provider name
     *
     * @param defaultProviderName provider name
     */
    public static void setDefaultProviderName(String defaultProviderName) {
        ProviderRegistry.defaultProviderName = defaultProviderName;
    }
}

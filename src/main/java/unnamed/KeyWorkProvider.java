package unnamed;

/**
 * This class is responsible for managing work keys.
 */
public class KeyWorkProvider implements LabelProvider {

    public static final int NO_FLAGS = 0;

    public final String keyStoreName;

    public final String keyAlias;

    public final CipherMode algorithm;

    /** The name associated with this key provider. */
    public final String name;

    /**
     * Null until loadWorkKey() succeeds. It is volatile so a manager loaded on one thread is seen
     * by resolveWorkKey on another.
     */
    public volatile WorkKeyManager2 workKeyProvider;


    public KeyWorkProvider(String keyStoreName, String keyAlias, String name, CipherMode algorithm) {
        this.keyStoreName = keyStoreName;
        this.keyAlias = keyAlias;
        this.name = name;
        this.algorithm = algorithm;
    }


    public KeyWorkProvider(String keyStoreName, String keyAlias, String name) {
        // The cipher defaults to AES_CBC.
        this(keyStoreName, keyAlias, name, CipherMode.AES_CBC);
    }


    /**
     * Looks up the work key for the request's label and wraps it according to its type.
     *
     * @throws UpdaterException2 If no work key manager is loaded, the key type is unknown or the lookup fails.
     */
    @Override
    public VersionSource resolveWorkKey(LabelRequest label) throws UpdaterException2 {
        // Only KeyDecodeException is wrapped; runtime exceptions pass through unchanged. Type
        // checks run in order, so a key matching several types takes the first branch.
        try {
            if (workKeyProvider != null) {
                String name = label.getLabel();
                SecureChannel workKey = workKeyProvider.getWorkKey(name);
                if (workKey instanceof LocalWorkKey) {
                    return LocalKeyFactory.fromLocal(workKey);
                } else if (workKey instanceof KeyStoreConfig) {
                    KeyStoreConfig datakey = (KeyStoreConfig) workKey;
                    return WorkKeyStore.fromConfig(datakey);
                } else if (workKey instanceof HighAvailabilityKeyStore) {
                    HighAvailabilityKeyStore session = (HighAvailabilityKeyStore) workKey;
                    return HighAvailabilityKeyFactory.fromHighAvailability(session);
                } else {
                    throw new UpdaterException2("Invalid work key type");
                }
            } else {
                throw new UpdaterException2("work key provider was not loaded");
            }
        } catch (KeyDecodeException ex) {
            throw new UpdaterException2("Fail to get work key", ex);
        }
    }

    @Override
    public void clear() {}

    /**
     * Loads the work key manager.
     *
     * @throws UpdaterException2 If loading fails.
     */
    @Override
    public void loadWorkKey() throws UpdaterException2 {
        // The field is assigned only after load() returns, so a failed load keeps the previous
        // manager.
        try {
            workKeyProvider = new WorkKeyManagerLoader(keyStoreName, keyAlias,
                    false, algorithm).load();
        } catch (KeyDecodeException ex) {
            throw new UpdaterException2("Fail to load work key", ex);
        }
    }

    /**
     * @return name of key provider.
     */
    @Override
    public String getName() {
        return name;
    }
}

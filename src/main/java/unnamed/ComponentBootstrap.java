package unnamed;

/**
 * Installs the device keystore provider that the key and token code use.
 */
public final class ComponentBootstrap {
    public static final String TAG = "ComponentBootstrap";

    private ComponentBootstrap() {
    }

    public static void init() {
        boolean installed = CompatApi.installKeyStore();
        Logger2.info(TAG, "keystore provider installed=" + installed);
    }
}

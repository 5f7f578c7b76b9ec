package unnamed;

/**
 * Whether apps that other apps asked to update may keep downloading where others pause; on
 * unless the build's meta-data turns it off.
 */
public final class FeatureConfig {
    private FeatureConfig() {
    }

    public static boolean isEnabled() {
        return !AppFeatureStore.getBoolean(UpdaterState.getAppContext(), "disableTargetAppDownload");
    }
}

/*
 * Process-wide singleton that holds one Android Context and forwards config lookups by package
 * name and group name to ConfigStore, passing the context to the calls that take one. init must
 * run before those calls, getIdentityPair's device fetch and createRequest, or they receive a null
 * context. Each request is a new ConfigRequest whose key, group, version and flags come from
 * ConfigLookup at the moment they are read.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

/**
 * RemoteConfigManager
 */
public class RemoteConfigManager2 {

    /**
     * Binds one package and group pair; every getter asks ConfigLookup again on each call, so the
     * request caches nothing.
     */
    public static class ConfigRequest extends ConfigRequestBase {
        public String packageName;

        public String groupName;

        public ConfigRequest(String packageName, String groupName) {
            this.packageName = packageName;
            this.groupName = groupName;
        }

        @Override
        public String getConfigKey() {
            return ConfigLookup.getConfigKey(this.packageName, this.groupName);
        }

        @Override
        public String transformValue(String originValue) {
            return ValueCodec.transform(originValue);
        }

        @Override
        public String getConfigGroup() {
            return ConfigLookup.getConfigGroup(this.packageName, this.groupName);
        }

        @Override
        public String getConfigVersion() {
            return ConfigLookup.getConfigVersion(this.packageName, this.groupName);
        }

        /**
         * Builds a bitmask: cache enabled sets 4, remote sets 2, default sets 1; with cache and
         * default enabled the result is 4 | 1 = 5.
         */
        @Override
        public int getFlags() {
            int configFlags = 0;
            if (ConfigLookup.isCacheEnabled(this.packageName, this.groupName)) {
                configFlags |= 4;
            }
            if (ConfigLookup.isRemoteEnabled(this.packageName, this.groupName)) {
                configFlags |= 2;
            }
            if (ConfigLookup.isDefaultEnabled(this.packageName, this.groupName)) {
                configFlags |= 1;
            }
            return configFlags;
        }
    }

    public static RemoteConfigManager2 instance;

    public Context context;

    /**
     * Creates the instance on the first call while holding the class lock, so concurrent first
     * callers share one object.
     */
    public static RemoteConfigManager2 getInstance() {
        synchronized (RemoteConfigManager2.class) {
            if (instance == null) {
                instance = new RemoteConfigManager2();
            }
            return instance;
        }
    }

    /**
     * Only the first non-null context is kept and later calls are ignored, while a null argument
     * leaves the field unset for a later call.
     */
    public void init(Context context) {
        if (this.context == null) {
            this.context = context;
        }
    }

    public String getRawValue(String packageName, String groupName) {
        return ConfigStore.getRawValue(packageName, groupName);
    }

    public String getDefaultValue(String packageName, String groupName) {
        return ConfigStore.getDefaultValue(packageName, groupName);
    }

    public String getRemoteValue(String packageName, String groupName) {
        return ConfigStore.getRemoteValue(packageName, groupName);
    }

    public String getStoredValue(String packageName, String groupName) {
        return ConfigStore.getStoredValue(context, packageName, groupName);
    }

    public String getConfigValue(String packageName, String groupName) {
        return ConfigStore.getConfigValue(context, packageName, groupName);
    }

    public boolean isConfigEnabled(String packageName, String groupName) {
        return ConfigStore.isConfigEnabled(packageName, groupName);
    }

    /**
     * When identity is required, returns the stored aaid and hiAd pair; if either is empty,
     * fetches both from the device with the stored context, saves them and returns the fetched
     * pair. When identity is not required, returns two empty strings.
     */
    public Pair<String, String> getIdentityPair(String packageName, String groupName) {
        if (ConfigLookup.isIdentityRequired(packageName, groupName)) {
            String aaid = IdentityManager.getInstance().getIdentityStore().getAaid();
            String hiAd = IdentityManager.getInstance().getIdentityStore().getHiAdId();
            if(TextUtils.isEmpty(aaid)|| TextUtils.isEmpty(hiAd)){
                Pair<String, String> ids = DeviceIdFetcher.fetchIds(context);
                IdentityManager.getInstance().getIdentityStore().setAaid(ids.first);
                IdentityManager.getInstance().getIdentityStore().setHiAdId(ids.second);
                return ids;
            }
            return new Pair<>(aaid, hiAd);
        }
        return new Pair<>("", "");
    }

    public ConfigResult createRequest(String packageName, String groupName) {
        return new ConfigRequest(packageName, groupName).execute(context);
    }

}

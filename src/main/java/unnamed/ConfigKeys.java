/*
 * Defines constant string keys, three prefixed for install config values and two for extra JSON
 * and channel info, along with a shared INSTANCE; the class holds no other state or logic.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ConfigKeys {
    @NotNull
    public static final ConfigKeys INSTANCE = new ConfigKeys();

    @NotNull
    public static final String INSTALL_CONFIG_INSTALL_TIME = "installConfigInstallTime";
    @NotNull
    public static final String INSTALL_CONFIG_APP_STATE = "installConfigAppState";
    @NotNull
    public static final String INSTALL_CONFIG_PHONE_STATE = "installConfigPhoneState";

    @NotNull
    public static final String EXTRA_JSON = "extraJson";
    @NotNull
    public static final String CHANNEL_INFO = "channelInfo";
}

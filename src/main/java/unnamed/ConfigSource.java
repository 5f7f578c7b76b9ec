/*
 * Declares a provider, configured through a setting object, that returns configuration as JSON,
 * either whole or for one named module.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public interface ConfigSource {
    void setConfigSetting(ConfigSourceSetting setting);

    JSONObject getModuleConfig(@NonNull Context context, @NonNull String moduleName) throws Exception;

    JSONObject getConfig(@NonNull Context context) throws Exception;
}

package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public interface ConfigSource {
    void setSetting(ConfigSourceSetting setting);

    /**
     * Both lookups may throw any exception, so callers must handle failure themselves.
     */
    JSONObject getConfig(@NonNull Context context, @NonNull String key) throws Exception;

    JSONObject getDefaultConfig(@NonNull Context context) throws Exception;
}

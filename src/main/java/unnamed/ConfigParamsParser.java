/*
 * Supplies JSON configuration and looks up per-module entries in it. When the current setting
 * enables remote loading, the remote loader is tried first and the bundled asset file is the
 * fallback. getConfig caches the first result in config, and loadAssetConfig caches the parsed
 * asset separately, so neither source is read again after a success. setConfigSetting should run
 * before the first getConfig, because changing the setting does not clear a cached config.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 配置参数解析器
 *
 */
public class ConfigParamsParser implements ConfigSource {
    public static final String TAG = "ConfigParamsParser";

    public ConfigSourceSetting configSource = new LogRecord();
    public RemoteConfigLoader2 remoteConfigLoader;

    public JSONObject config;

    public JSONObject assetConfig;

    @Override
    public void setConfigSetting(ConfigSourceSetting configSource) {
        this.configSource = configSource;
        // The loader is bound to the new setting; a null loader keeps getConfig on the asset path.
        this.remoteConfigLoader = configSource.getRemoteLoader();
        if (remoteConfigLoader != null) {
            remoteConfigLoader.bind(this.configSource);
        }
    }

    @Override
    @Nullable
    public JSONObject getModuleConfig(@NonNull Context context, @NonNull String moduleName) throws Exception {
        // getJSONArray throws when the setting's array key is absent or not an array; entries are
        // matched on "name", a missing name compares as empty, the first match wins, and null
        // means no match.
        JSONArray array = getConfig(context).getJSONArray(configSource.getArrayKey());
        int arrayCnt = array.length();
        JSONObject jsonObject;
        for (int i = 0; i < arrayCnt; i++) {
            jsonObject = array.getJSONObject(i);
            String name = jsonObject.optString("name", "");
            if (name.equals(moduleName)) {
                return jsonObject;
            }
        }
        return null;
    }

    @Override
    public JSONObject getConfig(@NonNull Context context) throws Exception {
        if (config == null) {
            if (configSource.isRemoteEnabled() & remoteConfigLoader != null) {
                try {
                    config = remoteConfigLoader.load(context);
                } catch (Exception e) {
                    Log.e(TAG, "loadJsonConfig: " + " the remote configuration is empty" + e);
                }
                // Covers both a thrown load error and a loader that returned null.
                if (config == null) {
                    Log.e(TAG, "loadJsonConfig: " + " the remote configuration is empty");
                    config = loadAssetConfig(context);
                }
            } else {
                config = loadAssetConfig(context);
            }
        }
        return config;
    }

    public final synchronized JSONObject loadAssetConfig(@NonNull Context context)
        throws Exception {
        InputStream is = null;
        ByteArrayOutputStream baos = null;
        // Synchronized so that concurrent callers parse the asset only once; a failed read leaves
        // assetConfig null, so the next call tries again.
        if (assetConfig == null) {
            try {
                is = context.getAssets().open(configSource.getAssetName());
                byte[] buffer = new byte[1024];
                baos = new ByteArrayOutputStream();
                int len = 0;
                while ((len = is.read(buffer)) != -1) {
                    baos.write(buffer, 0, len);
                }
                String json = baos.toString("UTF-8");
                // Malformed JSON throws org.json.JSONException, which is not caught here and
                // propagates after the finally block has closed both streams.
                assetConfig = new JSONObject(json);
            } catch (IOException e) {
                // The local configuration file could not be read
                Log.w(TAG, "loadJson network config error:" + e.getMessage());
                throw e;
            } finally {
                if (baos != null) {
                    try {
                        baos.close();
                    } catch (IOException e) {
                        Log.w(TAG, "loadJson close baos error:" + e.getMessage());
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        Log.w(TAG, "loadJson close is error:" + e.getMessage());
                    }
                }
            }
        }
        return assetConfig;
    }
}

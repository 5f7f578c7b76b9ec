/*
 * Builds network clients from per-client JSON config sections read through the shared static
 * ConfigParamsParser. For a named client, getNetworkFileConfig wraps that client's section
 * together with the "default" section in a FileConfig. createClientBuilder then turns it into an
 * OkHttp builder with timeouts and dispatcher limits, a base URL and an analytics server. It also
 * loads each Extensible found through ServiceLoader, creates it from its merged config section,
 * and records the results in the static strategies list. init and initConfig pass setup to the
 * parser and the logger.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkConfigParser {
    public static final String CLIENTS_KEY = "clients";
    public static final String CONFIG_FILE_NAME = "network_kit_config.json";
    public static final String DEFAULT_TAG = "default";

    public static ConfigParamsParser configManager = new ConfigParamsParser();
    public static String ENABLE_LOGGER_KEY = "enableLogger";
    /**
     * Stays null until createClientBuilder runs with a config present, and is replaced by a new
     * list on each such call.
     */
    public static List<Extensible> strategies = null;
    public static final String TAG = "ConfigFileParser";

    @Nullable
    public static JSONObject getMergedJson(String str, @NonNull FileConfig fileConfig, @Nullable FileConfig fileConfig2) {
        JSONObject section = fileConfig.getSection(str);
        JSONObject section2 = fileConfig2 == null ? null : fileConfig2.getSection(str);
        if (section == null) {
            return null;
        }
        return mergeJson(section2, section);
    }

    /**
     * Overlays the second object onto the first and returns the first, which is changed in place.
     * Nested objects are merged key by key; any other value replaces the old one. Example:
     * {a:1,b:{x:1}} merged with {b:{y:2},c:3} gives {a:1,b:{x:1,y:2},c:3}. If either argument is
     * null, the other is returned as it is.
     */
    public static JSONObject mergeJson(JSONObject jsonParams, JSONObject jsonParams2) {
        if (jsonParams == null) {
            return jsonParams2;
        }
        if (jsonParams2 == null) {
            return jsonParams;
        }
        try {
            Iterator<String> keys = jsonParams2.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                Object value = jsonParams2.opt(next);
                if (value instanceof JSONObject) {
                    jsonParams.put(next, mergeJson((JSONObject) jsonParams.opt(next), (JSONObject) value));
                } else {
                    jsonParams.put(next, jsonParams2.opt(next));
                }
            }
        } catch (JSONException e) {
            Log.w(TAG, "[combineJson]: " + e.getMessage());
        }
        return jsonParams;
    }

    @NonNull
    public static RetrofitClient.Builder getDefaultBuilder(@NonNull Context context) {
        return createClientBuilder(context, DEFAULT_TAG);
    }

    @Nullable
    public static FileConfig getNetworkFileConfig(@NonNull Context context, @NonNull String str) {
        try {
            if (str.equalsIgnoreCase(DEFAULT_TAG)) {
                JSONObject defaultJson = configManager.getClientConfig(context, DEFAULT_TAG);
                if (defaultJson != null) {
                    return new FileConfig(defaultJson, context);
                }
                return null;
            }
            ConfigParamsParser configParamsParser = configManager;
            JSONObject clientJson = configParamsParser.getClientConfig(context, str);
            JSONObject defaultJson = configParamsParser.getClientConfig(context, DEFAULT_TAG);
            if (clientJson == null) {
                return null;
            }
            return new FileConfig(clientJson, defaultJson, context);
        } catch (Exception e) {
            Logger2.error("ConfigFileParser", "[getNetworkFileConfig]: " + e.getMessage(), e);
            return null;
        }
    }

    public static void initConfig(@NonNull Context context) {
        try {
            // optBoolean yields false when the key is absent, so logging stays off unless
            // enableLogger is set.
            Logger2.setEnabled(configManager.getConfig(context).optBoolean(ENABLE_LOGGER_KEY));
        } catch (Exception e) {
            Log.i(TAG, "[initConfig]: " + e.getMessage());
        }
    }

    public static RetrofitClient.Builder createClientBuilder(@NonNull Context context, @NonNull String str) {
        RetrofitClient.Builder builder = new RetrofitClient.Builder(context);
        FileConfig networkFileConfig = getNetworkFileConfig(context, str);
        // A separate default layer is fetched only for non-default tags; for the default tag
        // itself the merge has no fallback.
        FileConfig networkFileConfig2 = !str.equals(DEFAULT_TAG) ? getNetworkFileConfig(context, DEFAULT_TAG) : null;
        // Without a config for this tag, the bare builder is returned with no client, URL or
        // strategies set.
        if (networkFileConfig != null) {
            OkHttpClient.Builder builder2 = new OkHttpClient.Builder();
            // Timeout values from the config are taken as milliseconds.
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            builder2.connectTimeout(networkFileConfig.getConnectTimeout(), timeUnit);
            builder2.readTimeout(networkFileConfig.getReadTimeout(), timeUnit);
            builder2.writeTimeout(networkFileConfig.getWriteTimeout(), timeUnit);
            Dispatcher dispatcher = new Dispatcher();
            dispatcher.setMaxRequestsPerHost(networkFileConfig.getMaxRequestsPerHost());
            dispatcher.setMaxRequests(networkFileConfig.getMaxRequests());
            builder2.dispatcher(dispatcher);
            builder.setClientBuilder(builder2);
            if (!TextUtils.isEmpty(networkFileConfig.getBaseUrl())) {
                builder.setBaseUrl(networkFileConfig.getBaseUrl());
            }
            if (!TextUtils.isEmpty(networkFileConfig.getAnalyticsServer())) {
                Analytics.getInstance(context).setServer(networkFileConfig.getAnalyticsServer());
            }
            ServiceLoader serviceLoader = ServiceLoader.load(Extensible.class);
            strategies = new ArrayList<>();
            Iterator it = serviceLoader.iterator();
            while (it.hasNext()) {
                Extensible extensible = (Extensible) it.next();
                Logger2.debug(TAG, "load strategy: " + extensible.getClass().getName() + "策略方法名：" + extensible.getName());
                // A strategy is created only if its section exists in the merged config, except
                // "brotli", which is always created, possibly with a null config.
                if (getMergedJson(extensible.getName(), networkFileConfig, networkFileConfig2) != null) {
                    Extensible created = extensible.create(context, getMergedJson(extensible.getName(), networkFileConfig, networkFileConfig2));
                    strategies.add(created);
                } else if ("brotli".equals(extensible.getName())) {
                    Extensible created = extensible.create(context, getMergedJson(extensible.getName(), networkFileConfig, networkFileConfig2));
                    strategies.add(created);
                }
            }
            Logger2.debug(TAG, "parse all Strategy: " + strategies);
            // Strategies are attached only if at least one was created.
            if (!strategies.isEmpty()) {
                builder.addComponents(strategies);
            }
        }
        return builder;
    }

    public static void init(@Nullable LogRecord logRecord) {
        // A null record is replaced by one filled with the config file name and CLIENTS_KEY, with
        // sampling off.
        if (logRecord == null) {
            logRecord = new LogRecord();
            logRecord.setStack("network_kit_config.json").setMessage(CLIENTS_KEY).setSampled(false);
        }
        configManager.init(logRecord);
    }
}

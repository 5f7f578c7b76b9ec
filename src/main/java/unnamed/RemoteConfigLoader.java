/*
 * Reads a remote configuration value and parses it into a JSONObject, using settings given through
 * setConfig. loadRemoteConfig calls getRemoteConfigJson, which calls fetchRemoteConfig. That
 * method builds a manager from the settings' app id, version name and secret, applies the cache
 * age and optional environment type, reads the value for the config key, then registers logging
 * callbacks. Any exception during the fetch, including a missing config, is logged and yields
 * null, so the caller also gets null.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.hihonor.hm.remoteconfig.RemoteConfigManager;
import com.hihonor.hm.remoteconfig.entity.ConfigItem;
import com.hihonor.hm.remoteconfig.entity.FailureInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 *  * 远程配置文件加载者
 */

public final class RemoteConfigLoader implements RemoteConfigLoader2{

    /**
     * Stays null until setConfig is called, and fetchRemoteConfig dereferences it without
     * checking.
     */
    @Nullable
    public ConfigSourceSetting config;

    /**
     * Log tag used here and by both callbacks.
     */
    @NotNull
    public String tag = "LoadRemoteConfigParam";

    @Override
    public void setConfig(@NotNull ConfigSourceSetting config) {
        Intrinsics.checkNotNullParameter(config, "config");
        this.config = config;
    }

    @Override
    @Nullable
    public synchronized JSONObject loadRemoteConfig(@NotNull Context context) throws Exception{
        Intrinsics.checkNotNullParameter(context, "context");
        return getRemoteConfigJson(context);
    }

    public final String fetchRemoteConfig(Context context) {
        String str = null;
        try {
            RemoteConfigManager.a companion = RemoteConfigManager.x;
            String remoteAppId = config.getRemoteAppId();
            Intrinsics.checkNotNullExpressionValue(remoteAppId,
                    "enableRemoteConfig!!.remoteAppId");
            String remoteVersionName = config.getRemoteVersionName();
            Intrinsics.checkNotNullExpressionValue(remoteVersionName,
                    "enableRemoteConfig!!.remoteVersionName");
            String remoteSecret = config.getRemoteSecret();
            Intrinsics.checkNotNullExpressionValue(remoteSecret, "enableRemoteConfig!!.remoteSecret");
            RemoteConfigManager orCreate = companion.a(context, remoteAppId,
                    remoteVersionName, remoteSecret);
            String remoteConfigKey = config.getRemoteConfigKey();
            orCreate.N(config.getCacheMaxAge());

            // The environment type is applied only when it is set and non-empty; any exception
            // from the lookup is caught below.
            if (!TextUtils.isEmpty(config.getManualEnvType())) {

                String manualEnvType = config.getManualEnvType();
                Intrinsics.checkNotNullExpressionValue(manualEnvType, "enableRemoteConfig!!.manualEnvType"
                );
                orCreate.O(RemoteConfigManager.b.valueOf(manualEnvType));
            }
            Intrinsics.checkNotNullExpressionValue(remoteConfigKey,"remoteConfigKey"
            );

            // initRemoteConfig runs only if this read did not throw, and the value is returned
            // whatever the callbacks later report.
            str = orCreate.E(remoteConfigKey);
            initRemoteConfig(orCreate);
        } catch (Exception exception) {
            Log.e(tag, "getRemoteConfig: ", exception);
        }
        return str;
    }


    /**
     * Registers a success callback that logs a fixed line and ignores the list, and a failure
     * callback that logs the failure message.
     */
    public final void initRemoteConfig(RemoteConfigManager remoteConfigManager) {
        final class FailureCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                invoke((FailureInfo) o);
                return Unit.INSTANCE;
            }

            public final void invoke(@NotNull FailureInfo failureInfo) {
                Intrinsics.checkNotNullParameter(failureInfo, "failureInfo");
                Log.e(RemoteConfigLoader.this.tag, "initRemoteConfig: " + " failed to fetch remote config: " + failureInfo.getMessage());
            }

            FailureCallback() {
                super(1);
            }
        }
        final class SuccessCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                invoke((List) o);
                return Unit.INSTANCE;
            }

            public final void invoke(@Nullable List<ConfigItem> list) {
                Log.d(RemoteConfigLoader.this.tag, "initRemoteConfig: " );
            }

            SuccessCallback() {
                super(1);
            }
        }
        remoteConfigManager.r()
                .p(new SuccessCallback())
                .o(new FailureCallback());
    }

    public final JSONObject getRemoteConfigJson(Context context) throws JSONException {
        String fetchRemoteConfig = fetchRemoteConfig(context);
        // A null or empty string gives null, while malformed JSON throws JSONException to the
        // caller.
        return !TextUtils.isEmpty(fetchRemoteConfig) ? new JSONObject(fetchRemoteConfig)
                : null;
    }
}

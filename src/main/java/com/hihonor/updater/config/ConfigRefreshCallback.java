/*
 * Receives the outcome of a remote config fetch, clears AppConfigManager's in-flight flag first so
 * that a later doRefresh can run whatever happens, and reports any code other than Success. When
 * the value parses into an AppConfig, it stores the current time and the encrypted raw JSON, then
 * swaps in the parsed object. A null value or failed parse leaves the old config and refresh time
 * in place, so the refresh interval does not restart.
 */
package com.hihonor.updater.config;

import org.jetbrains.annotations.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import unnamed.AesGcmCipher;
import unnamed.GsonJsonParser;
import unnamed.Logger2;
import unnamed.ReportManager;
import unnamed.SharedPrefsUtils;

@NBSInstrumented
public final class ConfigRefreshCallback implements RemoteAppConfigCall.ConfigCallback {

    @Override
    public void onConfigResult(@Nullable String configValue, int code, @Nullable String message) {
        // Paired with sufRunMethod on each of the three returns.
        NBSRunnableInstrumentation.preRunMethod(this);
        AppConfigManager.access$setRefreshing$p(false);
        if (code != ResultCode.Success.getCode()) {
            ReportManager.getInstance().reportStateEvent(code, message);
        }
        if (configValue == null) {
            Logger2.w(AppConfigManager.TAG, "config is null");
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        AppConfig appConfigFromJson2 = GsonJsonParser.getInstance().fromJson(configValue, AppConfig.class);
        if (appConfigFromJson2 == null) {
            Logger2.w(AppConfigManager.TAG, "config is null");
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        SharedPrefsUtils.putLong2(AppConfigManager.REFRESH_TIME_KEY, System.currentTimeMillis());
        // loadConfig decrypts and parses this raw text, not a re-serialized object, at the next
        // start.
        SharedPrefsUtils.putString2(AppConfigManager.CONFIG_KEY, AesGcmCipher.encrypt(configValue));
        Logger2.i(AppConfigManager.TAG, "call: refresh, " + appConfigFromJson2.getConfigVersion());
        AppConfigManager.access$setConfig$p(appConfigFromJson2);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}

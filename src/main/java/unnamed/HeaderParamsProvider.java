/*
 * Supplies request configuration: an ordered map of HTTP headers, a setup step and the resource id
 * of the default host. getHeaderParams fills fixed headers from trace ids, the app package, device
 * and system properties, the network type and the download setting. It then appends the headers
 * declared in the app configuration through addHeaderParam. The LinkedHashMap keeps insertion
 * order.
 */
package unnamed;

import android.text.TextUtils;

import com.hihonor.updater.config.AppConfigManager;
import com.hihonor.updater.config.entity.PropertyInfo;
import com.hihonor.updater.lib.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 公共header参数模块
 */
public class HeaderParamsProvider implements RequestConfigProvider {
    public static final String TAG = "HeaderParams";

    public static void addHeaderParam(LinkedHashMap<String, String> out, PropertyInfo info) {
        // Adds one configured header, named by getKeyName, whose value is the cached system
        // property named by getKey. An entry with either name empty is skipped silently; an empty
        // property value is logged and skipped.
        final String paramName = info.getKeyName();
        final String providerName = info.getKey();
        if (!TextUtils.isEmpty(paramName) && !TextUtils.isEmpty(providerName)) {
            String val = SystemPropertyUtils.getCachedProperty(providerName);
            if (!TextUtils.isEmpty(val)) {
                out.put(paramName, SystemPropertyUtils.getCachedProperty(providerName));
            } else {
                Logger2.warn(TAG, providerName + " is null");
            }
        }
    }

    @Override
    public Map<String, String> getHeaderParams() {
        LinkedHashMap<String, String> headParams = new LinkedHashMap<>();
        headParams.put("groupId", TraceIdManager.getGroupId());
        headParams.put("x-udid", TraceIdManager.getUuid());
        headParams.put("x-trace-id", UpdaterState.getProcessTraceId());
        headParams.put("x-daily-trace-id", TraceIdManager.getTraceId());
        headParams.put("x-inner-name", "updater-app");
        headParams.put("x-app-pkg", UpdaterState.getAppContext().getPackageName());
        headParams.put("x-app-version", ReportHelper.getPackageSignature());
        // app version code
        headParams.put("x-app-version-code", ReportHelper.getPackageKey());
        // android version
        headParams.put("x-android-version", DeviceUtils.getOsVersion());
        // android version code
        headParams.put("x-android-version-code", String.valueOf(DeviceUtils.getSdkVersion()));
        headParams.put("x-device-model", DeviceUtils.getModel());
        // real model
        headParams.put("x-device-model-real", SystemPropertyUtils.getOemName());
        headParams.put("x-sys-version", DeviceUtils.getMagicVersion());
        headParams.put("x-sys-version-ex", SystemPropertyUtils.getDisplayId());
        headParams.put("x-sys-version-physical", SystemPropertyUtils.getPhysicalVersion());
        // 用户类型
        headParams.put("x-user-type", SystemPropertyUtils.getUserType());
        headParams.put("x-device-type", SystemPropertyUtils.getCharacteristics());
        headParams.put("x-country", DeviceUtils.getCountryCode());
        headParams.put("x-country-num", SystemPropertyUtils.getHwOptb());
        headParams.put("x-vendor", DeviceUtils.getSystemFlavor());
        headParams.put("x-app-feature", DeviceUtils.getAppFeature());
        headParams.put("x-condition-code", ReportHelper.getCachedId());
        headParams.put("x-network-type",
                String.valueOf(ReportHelper.getNetworkType(UpdaterState.getAppContext())));
        headParams.put("x-update-setting",
                String.valueOf(SettingDataManager.getInstance().getDownloadSetting()));

        // 追加配置中声明的参数
        AppConfigManager.getProperties().forEach(info -> addHeaderParam(headParams, info));

        return headParams;
    }

    @Override
    public void initialize() {
        // Context setup runs with the shared application context.
        ContextInitializer.initialize(UpdaterState.getAppContext());
    }

    @Override
    public int getDefaultHostResId() {
        return R.string.updater_default_host;
    }
}

/*
 * Fetches the updater's remote configuration through RemoteConfigManager and hands the result to a
 * ConfigCallback. getConfig chooses an app id and secret by DeviceUtils.isTestHost() and selects
 * the PRD environment. It tags the request with device, system and updater attributes, then
 * registers a success handler and a failure handler that each turn the client's result into one
 * onConfigResult call. Any throwable during setup is reported through the same callback as
 * CatchError, which lets ConfigRefreshCallback clear AppConfigManager's in-flight flag on that
 * path too.
 */
package com.hihonor.updater.config;

import androidx.annotation.Keep;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.content.Context;

import com.hihonor.hm.remoteconfig.RemoteConfigManager;
import com.hihonor.hm.remoteconfig.entity.ConfigItem;
import com.hihonor.hm.remoteconfig.entity.FailureInfo;

import java.util.List;

import unnamed.DeviceUtils;
import unnamed.IsoTimestamps;
import unnamed.Logger2;
import unnamed.ReportHelper;
import unnamed.SettingDataManager;
import unnamed.SystemPropertyUtils;
import unnamed.UpdaterState;
import kotlin.text.Charsets;

public final class RemoteAppConfigCall {
    @NotNull
    public static final String TAG = "RemoteAppConfigCall";
    /**
     * Only the item with this key becomes the result; the other items are logged and ignored.
     */
    @NotNull
    public static final String CONFIG_ALL_KEY = "appConfigAll";
    /**
     * The attribute names below are filled from device, system and updater state each time a
     * request is made.
     */
    @NotNull
    public static final String KEY_COUNTRY = "country";
    @NotNull
    public static final String KEY_VENDOR = "vendor";
    @NotNull
    public static final String KEY_MAGIC_UI_VERSION = "magicUiVersion";
    @NotNull
    public static final String KEY_SYS_VERSION = "sysVersion";
    @NotNull
    public static final String KEY_SYS_VERSION_PHYSICAL = "sysVersionPhysical";
    @NotNull
    public static final String KEY_MODEL = "model";
    @NotNull
    public static final String KEY_USER_TYPE = "userType";
    @NotNull
    public static final String KEY_DEVICE_TYPE = "deviceType";
    @NotNull
    public static final String KEY_UPDATER_FEATURE = "updaterFeature";
    @NotNull
    public static final String KEY_TIMESTAMP = "timestamp";
    @NotNull
    public static final String KEY_UPDATER_VERSION = "updaterVersion";
    @NotNull
    public static final String KEY_PROCESS_STARTUP_TYPE = "processStartupType";
    @NotNull
    public static final String KEY_ANDROID_API_LEVEL = "androidApiLevel";
    @NotNull
    public static final String KEY_NETWORK_TYPE = "networkType";
    @NotNull
    public static final String KEY_UPDATE_SETTING = "updateSetting";
    @NotNull
    public static final String KEY_CONFIG_VERSION = "configVersion";
    @NotNull
    public static final RemoteAppConfigCall INSTANCE = new RemoteAppConfigCall();

    /**
     * Receives null configValue on failure and setup errors, and on success the appConfigAll
     * value, which may be null or empty.
     */
    public interface ConfigCallback {
        void onConfigResult(@Nullable String configValue, int code, @Nullable String message);
    }

    @Keep
    public static final void getConfig(@NotNull ConfigCallback listener) {
        try {
            Context context = UpdaterState.getAppContext();
            // isTestHost() selects the primary or secondary id and secret, each decoded from bytes
            // as UTF-8, and the package key fills the middle argument.
            RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance(context,
                    new String(DeviceUtils.isTestHost() ? APP_ID_PRIMARY : APP_ID_SECONDARY, Charsets.UTF_8),
                    ReportHelper.getPackageKey(),
                    new String(DeviceUtils.isTestHost() ? APP_SECRET_PRIMARY : APP_SECRET_SECONDARY, Charsets.UTF_8)
            );
            // The environment is PRD whichever key pair was chosen.
            remoteConfigManager.setEnvironment(RemoteConfigManager.Environment2.PRD);
            String deviceCompatCountry = DeviceUtils.getCountryCode();
            remoteConfigManager.addCustomAttribute(KEY_COUNTRY, deviceCompatCountry);
            String deviceVendorCountry = DeviceUtils.getSystemFlavor();
            remoteConfigManager.addCustomAttribute(KEY_VENDOR, deviceVendorCountry);
            String mUIVersionCompat = DeviceUtils.getMagicVersion();
            remoteConfigManager.addCustomAttribute(KEY_MAGIC_UI_VERSION, mUIVersionCompat);
            String sysVersion = SystemPropertyUtils.getVersionMagic();
            remoteConfigManager.addCustomAttribute(KEY_SYS_VERSION, sysVersion);
            String sysVersionPhysical = SystemPropertyUtils.getPhysicalVersion();
            remoteConfigManager.addCustomAttribute(KEY_SYS_VERSION_PHYSICAL, sysVersionPhysical);
            String deviceModel = DeviceUtils.getModel();
            remoteConfigManager.addCustomAttribute(KEY_MODEL, deviceModel);
            String userType = SystemPropertyUtils.getUserType();
            remoteConfigManager.addCustomAttribute(KEY_USER_TYPE, userType);
            String deviceType = SystemPropertyUtils.getCharacteristics();
            remoteConfigManager.addCustomAttribute(KEY_DEVICE_TYPE, deviceType);
            String appFeature = DeviceUtils.getAppFeature();
            remoteConfigManager.addCustomAttribute(KEY_UPDATER_FEATURE, appFeature);
            String timeZoneNowDate = IsoTimestamps.timestamp();
            remoteConfigManager.addCustomAttribute(KEY_TIMESTAMP, timeZoneNowDate);
            String updaterVersionCode = ReportHelper.getPackageKey();
            // The same package key passed to getInstance is sent as the updater version.
            remoteConfigManager.addCustomAttribute(KEY_UPDATER_VERSION, updaterVersionCode);
            // Numeric values are sent as their decimal text.
            remoteConfigManager.addCustomAttribute(KEY_PROCESS_STARTUP_TYPE, String.valueOf(UpdaterState.getProcessStartType()));
            remoteConfigManager.addCustomAttribute(KEY_ANDROID_API_LEVEL, String.valueOf(DeviceUtils.getSdkVersion()));
            remoteConfigManager.addCustomAttribute(KEY_NETWORK_TYPE, String.valueOf(ReportHelper.getNetworkType(UpdaterState.getAppContext())));
            remoteConfigManager.addCustomAttribute(KEY_UPDATE_SETTING, String.valueOf(SettingDataManager.getInstance().getDownloadSetting()));
            // Sends the cached version, which is "default" when no config is stored.
            remoteConfigManager.addCustomAttribute(KEY_CONFIG_VERSION, AppConfigManager.getConfigVersion());

            // Adapts the client's failure listener: Lambda(1) marks a one-argument function, and
            // the typed invoke reports a Failure result with no config value.
            final class FailureHandler extends Lambda implements Function1 {
                final ConfigCallback listener;

                /**
                 * This untyped entry casts its argument and delegates, always returning
                 * Unit.INSTANCE.
                 */
                @Override
                public Object invoke(Object p) {
                    invoke((FailureInfo) p);
                    return Unit.INSTANCE;
                }

                /**
                 * Builds "message, serviceCode, httpCode, message" and logs it as a warning, with
                 * the exception at debug level only; the null value makes ConfigRefreshCallback
                 * report the code and keep the old config.
                 */
                public final void invoke(@NotNull FailureInfo it) {
                    ResultCode resultCode = ResultCode.Failure;
                    String str = resultCode.getMessage() + ", " + it.getServiceCode() + ", " + it.getHttpCode() + ", " + it.getMessage();
                    Logger2.w(RemoteAppConfigCall.TAG, str);
                    Logger2.d(RemoteAppConfigCall.TAG, "exception=" + it.getException());
                    ConfigCallback configCallback = listener;
                    configCallback.onConfigResult(null, resultCode.getCode(), str);
                }

                FailureHandler(final ConfigCallback configCallback) {
                    super(1);
                    this.listener = configCallback;
                }
            }

            // Adapts the client's success listener by picking the appConfigAll value out of the
            // returned items.
            @SourceDebugExtension("SMAP\nRemoteAppConfigCall.kt\nKotlin\n*S Kotlin\n*F\n+ 1 RemoteAppConfigCall.kt\ncom/hihonor/updater/config/RemoteAppConfigCall$getConfig$1\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,237:1\n1855#2,2:238\n*S KotlinDebug\n*F\n+ 1 RemoteAppConfigCall.kt\ncom/hihonor/updater/config/RemoteAppConfigCall$getConfig$1\n*L\n205#1:238,2\n*E\n")
            final class SuccessHandler extends Lambda implements Function1 {
                final ConfigCallback listener;

                /**
                 * This untyped entry casts its argument to a List and delegates, always returning
                 * Unit.INSTANCE.
                 */
                @Override
                public Object invoke(Object p) {
                    invoke((List) p);
                    return Unit.INSTANCE;
                }

                public final void invoke(@Nullable List<ConfigItem> list) {
                    ResultCode resultCode;
                    String value = null;
                    // Only the list's hash code is logged at info level, while each key and value
                    // go to debug.
                    Logger2.i(RemoteAppConfigCall.TAG,
                            "on success " + String.valueOf(list != null ? Integer.valueOf(list.hashCode()) : null));
                    if (list != null) {
                        for (ConfigItem configItem : list) {
                            Logger2.d(RemoteAppConfigCall.TAG,
                                    "on success, key=" + configItem.getKey() + ", value=" + configItem.getValue());
                            // Every item is scanned, so if the key appears more than once, the
                            // last one wins.
                            if (Intrinsics.areEqual(RemoteAppConfigCall.CONFIG_ALL_KEY, configItem.getKey())) {
                                value = configItem.getValue();
                            }
                        }
                    }
                    Logger2.d(RemoteAppConfigCall.TAG, "on success, commonConfig=" + value);
                    // A null list, a missing key or an empty value yields EmptyConfig, otherwise
                    // Success, and the value is passed on in either case.
                    if (value == null || value.length() == 0) {
                        resultCode = ResultCode.EmptyConfig;
                    } else {
                        resultCode = ResultCode.Success;
                    }
                    ConfigCallback configCallback = listener;
                    configCallback.onConfigResult(value, resultCode.getCode(), resultCode.getMessage());
                }

                SuccessHandler(final ConfigCallback configCallback) {
                    super(1);
                    this.listener = configCallback;
                }
            }

            // Both handlers wrap the same listener, so the callback runs from whichever outcome
            // the client reports.
            remoteConfigManager.requestConfig().withSuccessListener(new SuccessHandler(listener)).withFailureListener(new FailureHandler(listener));

        } catch (Throwable th) {
            // A setup error, such as a failing getInstance or attribute lookup, is reported with a
            // null value, and the message joins the ResultCode text and the throwable with two
            // spaces.
            ResultCode resultCode = ResultCode.CatchError;
            String str = resultCode.getMessage() + "  " + th;
            Logger2.e(TAG, str);
            listener.onConfigResult(null, resultCode.getCode(), str);
        }
    }

    @NotNull
    public static final byte[] APP_ID_PRIMARY = {65, 80, 80, 95, 73, 68, 95, 49};

    @NotNull
    public static final byte[] APP_SECRET_PRIMARY = {65, 80, 80, 95, 83, 69, 67, 82, 69, 84, 95, 49};

    /**
     * Unlike the primary pair, the secondary id and secret are not final, so other code may
     * replace them before getConfig reads them.
     */
    @NotNull
    public static byte[] APP_ID_SECONDARY = {65, 80, 80, 95, 73, 68, 95, 50};

    @NotNull
    public static byte[] APP_SECRET_SECONDARY = {65, 80, 80, 95, 83, 69, 67, 82, 69, 84, 95, 50};
}

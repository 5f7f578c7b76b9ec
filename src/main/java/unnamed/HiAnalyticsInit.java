package unnamed;

import com.hihonor.framework.network.grs.GrsBaseInfo;
import com.hihonor.framework.network.grs.GrsClient;
import com.hihonor.framework.network.grs.IQueryUrlCallBack;

import java.util.function.Consumer;

/**
 * Looks up a reporting host through the route service; the callback gets the URL, or null when
 * there is none.
 */
public final class HiAnalyticsInit {
    public static final String TAG = "HiAnalyticsInit";

    private HiAnalyticsInit() {
    }

    public static void requestHost(String appName, String serviceName, String key, String country,
            Consumer<String> callback) {
        GrsBaseInfo info = new GrsBaseInfo(UpdaterState.getAppContext());
        info.setAppName(appName);
        info.setSerCountry(country);
        new GrsClient(UpdaterState.getAppContext(), info).ayncGetGrsUrl(serviceName, key, new IQueryUrlCallBack() {
            @Override
            public void onCallBackSuccess(String url) {
                callback.accept(url);
            }

            @Override
            public void onCallBackFail(int code) {
                Logger2.info(TAG, "no host for " + serviceName + ", code=" + code);
                callback.accept(null);
            }
        });
    }

    public static void requestUrl(String appName, String serviceName, String key, String country,
            Consumer<String> callback) {
        requestHost(appName, serviceName, key, country, callback);
    }
}

/*
 * Rewrites URLs by replacing a configured prefix with an address looked up through the GRS client
 * library. init must run before any lookup, because matchService reads config and createGrsClient
 * reads context. getUrl resolves synchronously and getUrlAsync through a callback. Both use the
 * first service whose prefix starts the URL, and both return the URL unchanged when no service
 * matches.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hihonor.framework.network.grs.GrsApp;
import com.hihonor.framework.network.grs.GrsBaseInfo;
import com.hihonor.framework.network.grs.GrsClient;
import com.hihonor.framework.network.grs.IQueryUrlCallBack;

public class GrsUrlResolver {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    public static volatile GrsUrlResolver instance;

    public GrsConfig config;

    public Context context;

    public static GrsUrlResolver getInstance() {
        if (instance == null) {
            synchronized (GrsUrlResolver.class) {
                if (instance == null) {
                    instance = new GrsUrlResolver();
                }
            }
        }
        return instance;
    }

    public void init(@NonNull Context context, @NonNull GrsConfig config) {
        // Stores the application context instead of the caller's, so the singleton does not hold a
        // short-lived context.
        this.context = context.getApplicationContext();
        this.config = config;
    }

    public void getUrlAsync(@NonNull final String url, @NonNull final IQueryUrlCallBack callback) {
        final GrsConfig.ServiceEntry service = matchService(url);
        if (service == null) {
            // With no matching service the original URL goes back at once, on the caller's thread.
            callback.onCallBackSuccess(url);
        } else {
            GrsClient client = createGrsClient(service);
            client.ayncGetGrsUrl(service.getServiceName(), service.getKey(), new IQueryUrlCallBack() {
                @Override
                public void onCallBackSuccess(String s) {
                    s = !s.startsWith("http") ? "https://" + s : s;

                    // String.replace substitutes every occurrence of the prefix, not only the
                    // leading one.
                    String result = url.replace(service.getUrlPrefix(), s);
                    callback.onCallBackSuccess(result);
                }

                @Override
                public void onCallBackFail(int i) {
                    callback.onCallBackFail(i);
                }
            });
        }
    }

    public final GrsConfig.ServiceEntry matchService(@NonNull String url) {
        // The first match in list order wins, so a shorter prefix listed earlier hides a longer
        // one listed later.
        for (int i = 0; i < config.getServices().size(); i++) {
            GrsConfig.ServiceEntry service = (GrsConfig.ServiceEntry) config.getServices().get(i);
            if (url.startsWith(service.getUrlPrefix())) {
                return service;
            }
        }
        return null;
    }

    public String getUrl(@NonNull String url) {
        GrsConfig.ServiceEntry service = matchService(url);
        if (service == null) {
            return url;
        }
        GrsClient client = createGrsClient(service);
        String s = client.synGetGrsUrl(service.getServiceName(), service.getKey());
        // TextUtils.isEmpty covers both null and "", and either falls back to the original URL.
        if (TextUtils.isEmpty(s)) {
            return url;
        }

        String result = !s.startsWith("http") ? "https://" + s : s;

        return url.replace(service.getUrlPrefix(), result);
    }

    public final GrsClient createGrsClient(GrsConfig.ServiceEntry service) {
        GrsBaseInfo info = new GrsBaseInfo(context);
        info.setAppName(config.getAppName());
        // An empty service country falls back to the issue country code from GrsApp.
        String country = TextUtils.isEmpty(service.getCountry()) ? GrsApp.getInstance()
                                                        .getIssueCountryCode(context) : service.getCountry();

        info.setSerCountry(country);

        return new GrsClient(context, info);
    }
}

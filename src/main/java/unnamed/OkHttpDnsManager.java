/*
 * Builds an OkHttp client that resolves hosts through HttpDns, with the DNS server set to a host
 * looked up by country, and wraps that client in a download connection factory. A client is built
 * only when the download agreement is enabled in settings. Otherwise, or when any step throws,
 * createClient returns null.
 */
package unnamed;

import android.content.Context;

import com.hihonor.cloudclient.okdownload.core.connection.DownloadConnection;
import com.hihonor.cloudclient.okdownload.core.connection.DownloadOkHttp3Connection;
import com.hihonor.updater.config.AppConfigManager;

import okhttp3.OkHttpClient;

public class OkHttpDnsManager {

    public static final String TAG = "OkHttpDnsManager";

    /**
     * create okhttpDNS client
     */
    public static OkHttpClient createClient() {
        Logger2.i(TAG, "getClient client");
        // check up download Agreement
        if (!SettingDataManager.getInstance().isDownloadEnabled()) {
            Logger2.w(TAG, "agreement not yet agreed");
            return null;
        }

        OkHttpClient client = null;
        // Every failure while building the DNS config or the client is caught as Throwable and
        // logged, so callers get null rather than an exception.
        try {
            Context context = UpdaterState.getAppContext();
            String country = DeviceUtils.getCountryCode();
            // The DNS server host depends on the device's country code from DeviceUtils.
            String cloudHost = HiAnalyticsInit.getHost("systemappsupdater",
                    "com.hihonor.hianalytics", "HOST", country);
            HttpDns.Config.Server server = new HttpDns.Config.Server(
                    7, cloudHost);
            HttpDns.Config.Timeout timeout = new HttpDns.Config.Timeout(
                    AppConfigManager.getAppSecret(), 2000);
            HttpDns.Config config = new HttpDns.Config();
            config.setDnsServer(server);
            config.setTimeout(timeout);
            HttpDns httpDns = new HttpDns(context, config);
            OkHttpClientBuilder builder = new OkHttpClientBuilder(context);
            builder.setAppName(
                    context.getString(ServiceLocator.getSecond().getAppNameResId()));
            builder.setHttpDns(httpDns);
            client = builder.build().toClient();
            if (UpdaterState.isAlarmEnabled()) {
                Logger2.setEnabled(true);
                Logger2.setEnabled(true);
            }
            Logger2.i(TAG, "getClient client end=" + client);
        } catch (Throwable error) {
            Logger2.e(TAG, "catch error=" + error);
        }
        return client;

    }

    public static DownloadConnection.Factory createConnectionFactory() {
        // Each call builds a new client from the current settings, so every factory gets its own
        // client.
        OkHttpClient client = createClient();
        Logger2.i(TAG, "getConnectionFactory client=" + client);
        DownloadOkHttp3Connection.Factory connectionFactory
                = new DownloadOkHttp3Connection.Factory(client);
        Logger2.d(TAG, "getConnectionFactory connectionFactory=" + connectionFactory);
        return connectionFactory;
    }
}

package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Builds a client for one host: the given OkHttp builder, the interceptors added, and the app's
 * route service in front, so that the host can be pointed elsewhere.
 */
public class NetworkConfigBuilder {
    private final Context context;
    private OkHttpClient.Builder httpBuilder;
    private String host;
    private final List<Interceptor> interceptors = new ArrayList<>();

    public NetworkConfigBuilder(Context context) {
        this.context = context.getApplicationContext();
    }

    public NetworkConfigBuilder setHttpBuilder(OkHttpClient.Builder builder) {
        this.httpBuilder = builder;
        return this;
    }

    public NetworkConfigBuilder setHost(String host) {
        this.host = host;
        return this;
    }

    public NetworkConfigBuilder addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        return this;
    }

    public RetrofitClient build() {
        OkHttpClient.Builder builder = httpBuilder != null ? httpBuilder : new OkHttpClient.Builder();
        builder.addInterceptor(new UrlRewriteInterceptor(new DefaultProcessInfoSource(context)));
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        return new RetrofitClient(builder.build(), host);
    }
}

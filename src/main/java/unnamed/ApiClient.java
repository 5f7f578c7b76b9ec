/*
 * Builds one Retrofit instance over an OkHttp client whose interceptor chain adds headers,
 * rewrites URLs through the process-info source and, when enabled, attaches a token interceptor.
 * The client object itself is handed to the token interceptor and the retry call adapter, so both
 * can reach the token store, the provider and Retrofit through the getters. Service interfaces are
 * then obtained through createService.
 */
package unnamed;

import retrofit2.converter.gson.GsonConverterFactory;
import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@NBSInstrumented
public class ApiClient {

    public final Retrofit retrofit;

    public final TokenHolder store;

    public ProcessInfoSource authProvider;

    /**
     * constructor
     *
     * @param ipConfigEnabled ipConfigEnabled
     */
    public ApiClient(Context context, boolean ipConfigEnabled) {
        store = new TokenHolder();
        authProvider = new DefaultProcessInfoSource(context);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (PackageUtils.isDebugMode()) {
            builder.addNetworkInterceptor(HttpLogUtil.createLoggingInterceptor());
        }
        // Application interceptors run in the order they are added, so header injection happens
        // before the URL rewrite and the token step.
        builder.addInterceptor(new HeaderInterceptor());
        builder.addInterceptor(new UrlRewriteInterceptor(authProvider));
        if (ipConfigEnabled) {
            // Receives this before the retrofit field is assigned, so anything it reads from
            // getRetrofit during construction is still null.
            builder.addInterceptor(new PkiTokenInterceptor(context, this, true));
        }
        // Caps the whole call at 10 seconds, including any redirects and retries OkHttp performs
        // inside it.
        builder.callTimeout(10000L, TimeUnit.MILLISECONDS);
        OkHttpClient client = NBSOkHttp3Instrumentation.builderInit(builder);
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(context.getString(ServiceLocator.getSecond().getDefaultHostResId()))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new RetryCallAdapterFactory(this));
        retrofit = retrofitBuilder.build();
    }

    /**
     * create service
     *
     * @param tClass service tclass
     * @param <T>    type
     * @return service instance
     */
    public final <T> T createService(Class<T> tClass) {
        if (retrofit == null) return null;
        return retrofit.create(tClass);
    }

    public final Retrofit getRetrofit() {
        return retrofit;
    }

    public final TokenHolder getStore() {
        return store;
    }

    public final ProcessInfoSource getAuthProvider() {
        return authProvider;
    }
}

/*
 * OkHttp interceptor that, before each request proceeds, fetches an access token when the cached
 * one is invalid and then signs the request body. intercept first calls refreshTokenIfNeeded,
 * which fetches a token under a lock through a separate Retrofit client, stores it in tokenStore
 * and throttles after repeated failures. It then calls addSignHeaders to attach the body signature
 * and, when allowed, the cached token. The fetch client carries its own instance with autoRefresh
 * false, so the token request is signed but never starts another refresh.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.hihonor.cloudclient.xhttp.HttpRsp;
import com.hihonor.cloudclient.xhttp.pki.TokenReq;
import com.hihonor.cloudclient.xhttp.pki.TokenRsp;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@NBSInstrumented
public class PkiTokenInterceptor implements Interceptor {

    public final Context context;
    public final TokenHolder tokenStore;
    public ProcessInfoSource pkiConfig;
    public final boolean autoRefresh;
    /**
     * lastRequestTime holds SystemClock.elapsedRealtime() of the last fetch attempt, and together
     * with failureCount it drives the throttle in refreshTokenIfNeeded; both are written only
     * inside its synchronized block.
     */
    public volatile long lastRequestTime;
    public volatile int failureCount;

    public static final String TAG = "PkiHandler";
    public static final long TOKEN_MIN_INTERVAL = 30000L;
    public static final long MAX_FAILURE_COUNT = 2L;
    private static final String X_SIGN = "x-sign";
    private static final String X_TOKEN = "x-token";

    public PkiTokenInterceptor(@NonNull Context context, @NonNull ApiClient config, boolean autoRefresh) {
        this.context = context.getApplicationContext();
        tokenStore = config.getStore();
        this.autoRefresh = autoRefresh;
        pkiConfig = config.getAuthProvider();
    }

    public PkiTokenInterceptor(@NonNull Context context, @NonNull TokenHolder tokenStore, boolean autoRefresh) {
        this.context = context.getApplicationContext();
        this.tokenStore = tokenStore;
        // pkiConfig stays null with this constructor, so requestTokenFromRemote returns null
        // unless the cached token is valid.
        this.autoRefresh = autoRefresh;
    }

    @Override
    @NonNull
    @RequiresApi(api = 24)
    public okhttp3.Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Logger2.l(TAG, "intercept() pki handler intercept");
        //1. 免登失效, 且可以自动刷新，主动请求token，
        refreshTokenIfNeeded(request);
        //2. 添加签名
        request = addSignHeaders(request, autoRefresh);
        return chain.proceed(request);
    }

    @RequiresApi(api = 24)
    public final TokenRsp requestTokenFromRemote(String baseUrl) {
        Logger2.c(TAG, "getTokenFromRemote() baseUrl=" + baseUrl);
        //1. check cache
        if (tokenStore.isValid()) {
            return new TokenRsp(tokenStore.getToken(), tokenStore.getExpirationTime());
        }
        //2. check baseUrl
        if (pkiConfig == null || TextUtils.isEmpty(pkiConfig.lookup(UpdaterState.getAppContext().getString(ServiceLocator.getSecond().getDefaultHostResId())))) {
            return null;
        }
        //3. 证书链
        Optional<String> certs = CertChainSigner.getOrCreateCertChain();
        if (!certs.isPresent()) {
            Logger2.r(TAG, "getTokenFromRemote() certs is not present");
            return null;
        }
        //4. 发起请求
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (PackageUtils.isDebugMode()) {
            builder.addNetworkInterceptor(HttpLogUtil.createLoggingInterceptor());
        }
        // Caps the whole token call at 10 seconds; the caller runs it while holding the lock in
        // refreshTokenIfNeeded.
        builder.callTimeout(10000L, TimeUnit.MILLISECONDS);
        builder.addInterceptor(new HeaderInterceptor());
        //刷新token请求，不再自动刷新token
        builder.addInterceptor(new PkiTokenInterceptor(context, tokenStore, false));
        HuksAccessApi httpApi = new Retrofit.Builder()
            .baseUrl(pkiConfig.lookup(UpdaterState.getAppContext().getString(ServiceLocator.getSecond().getDefaultHostResId())))
            .client(NBSOkHttp3Instrumentation.builderInit(builder))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(HuksAccessApi.class);

        Call<HttpRsp<TokenRsp>> req = httpApi.requestToken(new TokenReq(certs.get()));
        try {
            Response<HttpRsp<TokenRsp>> response = req.execute();
            if (!response.isSuccessful()) {
                Logger2.r(TAG, "getTokenFromRemote: request failed");
                return null;
            }
            HttpRsp<TokenRsp> httpRsp = response.body();
            if (httpRsp != null && httpRsp.isSuc()) {
                return httpRsp.getData();
            } else {
                Logger2.r(TAG, "getTokenFromRemote: http response is null or failed");
                //错误上报
                reportTokenError(httpRsp);
            }
        } catch (IOException ex) {
            Logger2.f(TAG, "getTokenFromRemote() error=" + ex.getMessage());
        }
        return null;
    }

    public final void reportTokenError(HttpRsp<TokenRsp> httpRsp) {
        // A null response is reported with code -1 and an empty message.
        String code = "-1";
        String errorMsg = "";
        if (httpRsp != null) {
            code = httpRsp.getCode();
            errorMsg = httpRsp.getMessage();
        }
        ServiceLocator.getFirst().reportKeyValue(code, errorMsg);
    }

    /**
     * 免登失效且允许自动刷新时，请求新的token并更新缓存
     */
    public final void refreshTokenIfNeeded(@NonNull Request request) {
        // The unlocked first check lets requests with a valid token skip synchronization entirely.
        if (!tokenStore.isValid() && autoRefresh) {
            synchronized (this) {
                //check again, 多线程中可能有另外的线程在等待锁
                if (!tokenStore.isValid()) {
                    //1.最后一次已经失败了2次，每隔30s后重试
                    long timeStamp = SystemClock.elapsedRealtime();
                    long interval = timeStamp - lastRequestTime;
                    // Throttle example: after failures at 0 s and 5 s failureCount is 2, so a
                    // request at 10 s is skipped; at 40 s, 35 s have passed since lastRequestTime
                    // and a new attempt runs.
                    if (interval < TOKEN_MIN_INTERVAL && failureCount >= MAX_FAILURE_COUNT) {
                        Logger2.r(TAG, "token request too frequent " + failureCount + " " + interval);
                        return;
                    }
                    lastRequestTime = timeStamp;
                    // Only a count above 2 is reset: after a third failure the next attempt, 30 s
                    // later, starts from 0, which allows two quick attempts before throttling
                    // again.
                    if (failureCount > MAX_FAILURE_COUNT) {
                        failureCount = 0;
                    }
                    //2. 请求
                    long start = System.currentTimeMillis();
                    final TokenRsp tokenRsp = requestTokenFromRemote(request.url().toString());
                    Logger2.l(TAG, "request start =" + failureCount + "  interval=" + interval
                        + " responseTime=" + (System.currentTimeMillis() - start));
                    //3. 请求结果处理
                    if (tokenRsp == null || TextUtils.isEmpty(tokenRsp.getToken())) {
                        Logger2.r(TAG, "intercept: tokenRsp is null or token is null");
                        // A failed fetch does not stop the request; it proceeds without the
                        // x-token header because the store is still invalid.
                        failureCount++;
                    } else {
                        //update store
                        tokenStore.update(tokenRsp.getToken(), tokenRsp.getExpirationTime());
                        failureCount = 0;
                    }
                }
            }
        }
    }


    //签名接口是针对body
    @RequiresApi(api = 24)
    public final Request addSignHeaders(@NonNull Request request, boolean signToken) {
        try {
            RequestBody body = request.body();
            //没有body, 不用签名
            if (body == null) {
                Logger2.r(TAG, "updateHttpHeaders() body is null");
                return request;
            }
            Buffer buffer = new Buffer();
            // Copies the body into an in-memory buffer; that text, decoded with the platform
            // default charset, is what gets signed.
            body.writeTo(buffer);

            String signData = CertChainSigner.signString(buffer.readString(Charset.defaultCharset()));
            if (TextUtils.isEmpty(signData)) {
                Logger2.r(TAG, "updateHttpHeaders: signData is empty");
                return request;
            }
            //直接添加header即可
            Headers.Builder headerBuilder = request.headers().newBuilder().add(X_SIGN, signData);
            if (signToken && tokenStore.isValid()) {
                headerBuilder.add(X_TOKEN, tokenStore.getToken());
            }
            return request.newBuilder().headers(headerBuilder.build()).build();
        } catch (IOException e) {
            Logger2.f(TAG, "updateHttpHeaders() error=" + e.getMessage());
            return request;
        }
    }
}

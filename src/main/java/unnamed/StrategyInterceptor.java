/*
 * Adapts a RequestInterceptor strategy to an OkHttp interceptor. Each call logs the strategy name,
 * lets the strategy rewrite the request and proceed with the chain, then returns the strategy's
 * processed response.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 用于解析请求时应用策略
 */
public class StrategyInterceptor implements Interceptor {
    public static final String TAG = "StrategyInterceptor";
    public final RequestInterceptor strategy;

    public StrategyInterceptor(@NonNull RequestInterceptor strategy) {
        this.strategy = strategy;
    }

    @NonNull
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Logger2.debug(TAG, "strategy name:" + strategy.getName());
        Request request = strategy.prepareRequest(chain.request());
        // The strategy itself decides how the chain proceeds with the rewritten request.
        Response response = strategy.intercept(chain, request);
        return strategy.processResponse(response);
    }
}

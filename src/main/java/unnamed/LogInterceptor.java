package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request's method and URL and the response code and time, under the configured tag.
 */
public class LogInterceptor implements Interceptor {
    private final LogConfig config;

    public LogInterceptor(Context context, LogConfig config) {
        this.config = config;
    }

    @NonNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        Logger2.info(config.getModule(), "--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        Logger2.info(config.getModule(), "<-- " + response.code() + " " + request.url() + " ("
                + (System.currentTimeMillis() - start) + "ms)");
        return response;
    }
}

/*
 * OkHttp interceptor that looks up a replacement for each request URL through a ProcessInfoSource.
 * When the lookup returns a different non-empty string, the request is sent to that URL instead.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UrlRewriteInterceptor implements Interceptor {
    public final ProcessInfoSource urlMapper;

    public UrlRewriteInterceptor(ProcessInfoSource urlMapper) {
        this.urlMapper = urlMapper;
    }

    @NonNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String originUrl = request.url().toString();
        String newUrl =  urlMapper.lookup(originUrl);
        Logger2.debug("UrlFetcher", "UrlInterceptor invoke intercept, originUrl=" + originUrl + " newUrl=" + newUrl);
        // An empty lookup keeps the original URL, and an equal one skips the rebuild. A newUrl
        // that is not a valid HTTP or HTTPS URL makes Request.Builder.url throw
        // IllegalArgumentException.
        if (!TextUtils.isEmpty(newUrl) && (TextUtils.isEmpty(originUrl) || !originUrl.equals(newUrl))) {
            request = request.newBuilder().url(newUrl).build();
        }
        return chain.proceed(request);
    }
}

package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Adds the caller's package and language to every request.
 */
public class CommonInterceptor implements Interceptor {
    private final String packageName;

    public CommonInterceptor(Context context) {
        this.packageName = context.getPackageName();
    }

    @NonNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("x-app-pkg", packageName)
                .header("Accept-Language", Locale.getDefault().toLanguageTag())
                .build());
    }
}

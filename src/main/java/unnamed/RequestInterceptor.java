/*
 * Contract for an OkHttp interceptor with separate hooks to prepare the outgoing request and
 * process the response; every method may throw IOException and is annotated to return non-null.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public interface RequestInterceptor extends Extensible {
    @NonNull
    Response intercept(
            @NonNull Interceptor.Chain chain,
            @NonNull Request request
    ) throws IOException;

    @NonNull
    Request prepareRequest(@NonNull Request request) throws IOException;

    @NonNull
    Response processResponse(@NonNull Response response) throws IOException;
}

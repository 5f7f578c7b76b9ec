package unnamed;

import okhttp3.OkHttpClient;

/**
 * A plug-in that configures the OkHttp client itself.
 */
public interface ClientConfigurer {
    void applyTo(OkHttpClient.Builder builder);
}

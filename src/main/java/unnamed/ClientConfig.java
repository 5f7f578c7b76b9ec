/*
 * Deprecated contract for configuring an HTTP client: extension list, base URL, OkHttp builder
 * hook, Retrofit customizer and interceptors inserted at a given position.
 */
package unnamed;

import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

@Deprecated
public interface ClientConfig extends ClientBuilder.Configurable<ClientBuilder> {

  List<Extensible> getExtensions();

  void setExtensions(List<Extensible> extensions);

  void setBaseUrl(String baseUrl);

  void configureHttp(OkHttpClient.Builder builder);

  void register(Extensible extensible);

  void setRetrofitCustomizer(RetrofitCustomizer retrofitCustomizer);

  void addInterceptor(int index, Interceptor interceptor);
}

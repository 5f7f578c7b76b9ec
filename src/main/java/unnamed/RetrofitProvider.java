package unnamed;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The client and Retrofit instance a network configuration builds.
 */
public interface RetrofitProvider {
    OkHttpClient getClient();

    Retrofit getRetrofit();
}

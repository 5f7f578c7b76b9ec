/*
 * Hook that receives a Retrofit builder and returns the builder that configuration continues with.
 */
package unnamed;

import retrofit2.Retrofit;

public interface RetrofitCustomizer {
    Retrofit.Builder configure(Retrofit.Builder builder);
}

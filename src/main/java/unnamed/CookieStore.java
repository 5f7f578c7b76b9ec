/*
 * Contract for storing OkHttp cookies by URL: save or add them, load the ones for a request, list,
 * remove or clear them.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookie存储的接口
 */
public interface CookieStore {

    @NonNull
    List<Cookie> loadForRequest(@NonNull HttpUrl url);

    List<Cookie> getAllCookies();

    void clear();

    void saveFromResponse(@NonNull HttpUrl url, @NonNull List<Cookie> cookies);

    /**
     * Returns a boolean reporting whether removal for that URL took place.
     */
    boolean removeCookies(@NonNull HttpUrl url);

    void addCookie(@NonNull HttpUrl url, @NonNull Cookie cookie);
}

/*
 * Implements CookieStore on top of the WebView CookieManager. Saving writes each cookie's string
 * form under the request URL and flushes to storage. Loading reads back the name=value header
 * string for the URL and rebuilds Cookie objects with parseCookies. getAllCookies always returns
 * an empty list because CookieManager offers no way to list its cookies.
 */
package unnamed;

import android.util.Log;
import android.webkit.CookieManager;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * <P>Cookie持久化，使用{@link CookieManager}保存.</P>
 * <B>NOTE: 不能从{@link CookieManager}加载出所有的cookie缓存</B>
 */
public class WebKitCookieStore implements CookieStore {
    public static final String TAG = "WebKitCookieStore";
    public final CookieManager cookieManager;

    public WebKitCookieStore() {
        cookieManager = CookieManager.getInstance();
    }

    @Override
    @NonNull
    public List<Cookie> loadForRequest(@NonNull HttpUrl url) {
        // getCookie returns only name=value pairs, so rebuilt cookies carry the URL host but none
        // of the original path or expiry attributes.
        String cookies = CookieManager.getInstance().getCookie(url.toString());
        Logger2.d(TAG, "[getCookies] url:" + url.toString());
        if (cookies == null || cookies.isEmpty()) {
            return Collections.emptyList();
        } else {
            return parseCookies(url.host(), cookies);
        }
    }

    @Override
    public List<Cookie> getAllCookies() {
        Logger2.i(TAG, "Can not get all cookie from WebKit's CookieManager, so return EmptyList");
        return Collections.emptyList();
    }

    @Override
    public void clear() {
        CookieManager cookieManager = CookieManager.getInstance();
        // A null callback means no completion notice is delivered.
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }

    @Override
    public void saveFromResponse(@NonNull HttpUrl url, @NonNull List<Cookie> cookies) {
        Logger2.d(TAG, "[saveCookies] url: " + url.toString() + ", cookie size: " + cookies.size());
        // An empty list returns early and skips the flush.
        if (cookies.isEmpty()) {
            return;
        }

        for (Cookie cookie : cookies) {
            cookieManager.setCookie(url.toString(), cookie.toString());
        }
        //同步到flash
        cookieManager.flush();
    }

    @Override
    public boolean removeCookies(@NonNull HttpUrl url) {
        CookieManager cookieManager = CookieManager.getInstance();
        // Setting a null value for the URL is the removal step here, and the method reports true
        // regardless of the outcome.
        cookieManager.setCookie(url.toString(), null);
        cookieManager.flush();
        return true;
    }

    @Override
    public void addCookie(@NonNull HttpUrl url, @NonNull Cookie cookie) {
        // Goes through saveFromResponse, so a single added cookie is also flushed right away.
        saveFromResponse(url, Collections.singletonList(cookie));
    }

    public final List<Cookie> parseCookies(String domain, String cookies) {
        if (cookies == null) {
            return Collections.emptyList();
        }
        // Each ';' piece is split at its first '=' only, so "a=1; b=x=y; c" yields a=1 and b=x=y,
        // while c, lacking '=', is skipped. Names and values are trimmed, and any cookie that
        // Cookie.Builder rejects is logged and dropped.
        String[] blockSize = cookies.split(";");
        List<Cookie> cookieList = new ArrayList<>();
        for (String cooky : blockSize) {
            String[] inner = cooky.split("=", 2);
            if (inner.length == 1) {
                continue;
            }
            try {
                cookieList.add(new Cookie.Builder()
                        .name(inner[0].trim())
                        .value(inner[1].trim())
                        .domain(domain)
                        .build());
            } catch (Exception e) {
                Log.w(TAG, "The cookie is invalid", e);
            }
        }
        return cookieList;
    }
}

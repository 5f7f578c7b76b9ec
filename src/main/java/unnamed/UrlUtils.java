package unnamed;

import android.text.TextUtils;

import okhttp3.HttpUrl;

/**
 * An http or https URL with a host.
 */
public final class UrlUtils {
    private UrlUtils() {
    }

    public static boolean isValidUrl(String url) {
        return !TextUtils.isEmpty(url) && HttpUrl.parse(url) != null;
    }
}

package unnamed;

import android.content.Context;

import com.hihonor.updater.lib.R;

import java.util.Collections;

/**
 * Sets up the route service: URLs on the default update host are resolved through it.
 */
public final class ContextInitializer {
    public static final String UPDATE_SERVICE = "updaterService";
    public static final String ROOT_KEY = "ROOT";

    private ContextInitializer() {
    }

    public static void initialize(Context context) {
        String host = context.getString(R.string.updater_default_host);
        GrsConfig config = new GrsConfig(BuildConstants.GRS_PACKAGE_NAME, Collections.singletonList(
                new GrsConfig.ServiceEntry(host, UPDATE_SERVICE, ROOT_KEY, null)));
        GrsUrlResolver.getInstance().init(context, config);
    }
}

package unnamed;

import android.content.Context;

/**
 * Initialises the request module: the service in ServiceLocator's second slot sets up its
 * routes with the app context.
 */
public final class AppInitHelper {
    private AppInitHelper() {
    }

    public static void init(Context context) {
        RegisteredService service = ServiceLocator.getSecond();
        if (service != null) {
            service.initialize();
        }
    }
}

package unnamed;

/**
 * The update server's API on the app's HTTP client, built once.
 */
public final class CallerApiFactory {
    private static volatile UpdaterApi service;

    private CallerApiFactory() {
    }

    public static UpdaterApi getService() {
        if (service == null) {
            synchronized (CallerApiFactory.class) {
                if (service == null) {
                    boolean pkiEnabled = !AppFeatureStore.getBoolean(UpdaterState.getAppContext(), "disableHuks");
                    service = new ApiClient(UpdaterState.getAppContext(), pkiEnabled).createService(UpdaterApi.class);
                }
            }
        }
        return service;
    }

    public static UpdaterApi getInstance() {
        return getService();
    }
}

package unnamed;

/**
 * The apps that other apps asked this one to download: their records are loaded from the
 * database when the process starts.
 */
public final class AppRegistry {
    private static final AppRegistry INSTANCE = new AppRegistry();

    private AppRegistry() {
    }

    public static AppRegistry getInstance() {
        return INSTANCE;
    }

    public void init() {
        ThirdAppDownloadManager.getInstance().initDownloadRecord3();
    }
}

package unnamed;

/**
 * Tells the screens that the stored app list changed, so that they reload it.
 */
public final class AppInfoChangeNotifier {
    private static final AppInfoChangeNotifier INSTANCE = new AppInfoChangeNotifier();

    private AppInfoChangeNotifier() {
    }

    public static AppInfoChangeNotifier getInstance() {
        return INSTANCE;
    }

    public void notifyChanged() {
        AppStatusDispatcher.getInstance().dispatchRefresh();
    }
}

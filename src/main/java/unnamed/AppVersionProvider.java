/*
 * Returns a new VersionInfo built from 1, 9 and 10 on every call.
 */
package unnamed;

public final class AppVersionProvider {

    @NotNull2
    public static final AppVersionProvider INSTANCE = new AppVersionProvider();

    @Keep2
    @NotNull2
    public static final VersionInfo getAppVersion() {
        return new VersionInfo(1, 9, 10);
    }
}

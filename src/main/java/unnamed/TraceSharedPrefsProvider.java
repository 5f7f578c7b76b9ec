/*
 * Factory for InstallSessionManager's preferences lazy: opens the file named by PREFS_FILE_NAME in
 * mode 0, private to the app, through the application context held by UpdaterState.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.content.SharedPreferences;

public final class TraceSharedPrefsProvider extends Lambda<SharedPreferences> implements Function0<SharedPreferences> {
    public static final TraceSharedPrefsProvider INSTANCE = new TraceSharedPrefsProvider();

    public TraceSharedPrefsProvider() {
        super(0);
    }

    @Override
    public final SharedPreferences invoke() {
        return UpdaterState.getAppContext().getSharedPreferences(InstallSessionManager.PREFS_FILE_NAME, 0);
    }
}

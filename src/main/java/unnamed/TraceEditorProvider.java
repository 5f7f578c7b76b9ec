/*
 * Factory for InstallSessionManager's editor lazy: it opens an Editor on the session preferences,
 * and the lazy keeps it for every later write.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.content.SharedPreferences;

public final class TraceEditorProvider extends Lambda<SharedPreferences.Editor> implements Function0<SharedPreferences.Editor> {
    public static final TraceEditorProvider INSTANCE = new TraceEditorProvider();

    public TraceEditorProvider() {
        super(0);
    }

    @Override
    public final SharedPreferences.Editor invoke() {
        return InstallSessionManager.access$getPrefsFrom(InstallSessionManager.INSTANCE).edit();
    }
}

package unnamed;

import android.content.Context;

/**
 * Loads the app's dependency modules (the recorder's storage) once the process runs.
 */
public class ModuleLoader {
    public void load(Context context) {
        UtilModule.instance.start();
    }
}

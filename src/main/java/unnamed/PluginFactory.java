/*
 * Contract for named factories that build a plugin factory from a context and JSON configuration.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public interface PluginFactory {
    @NonNull
    String getName();

    PluginFactory createPlugin(Context context, JSONObject json);
}

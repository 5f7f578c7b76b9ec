/*
 * SharedPreferences access in two groups. Instance methods read and write the file named at
 * construction, "network_kit_config" by default, choosing the typed getter or putter from the
 * runtime type of the value. Static methods go straight to the separate "remote_config_prefs"
 * file. All writes use apply, so they are queued asynchronously rather than committed before the
 * call returns.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    public static final String DEFAULT_CONFIG_NAME = "network_kit_config";
    public final Context context;
    public final String name;

    public PreferenceStore(Context context) {
        this(context, DEFAULT_CONFIG_NAME);
    }

    public PreferenceStore(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public void clear() {
        // Mode 0 is the same as the Context.MODE_PRIVATE used elsewhere.
        SharedPreferences preferences = context.getSharedPreferences(name, 0);
        SharedPreferences.Editor edit = preferences.edit();
        edit.clear();
        edit.apply();
    }

    /**
     * The default's type picks the getter, and an unsupported or null default gives null. A Double
     * default is read through getFloat, so the returned object is a Float, not a Double.
     */
    public Object getValue(Context context, String name, String key, Object defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        if (defaultValue instanceof String) {
            return preferences.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return preferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return preferences.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Double) {
            return preferences.getFloat(key, Float.parseFloat(defaultValue.toString()));
        } else if (defaultValue instanceof Long) {
            return preferences.getLong(key, (Long) defaultValue);
        }
        return null;
    }

    public long getLong(String key, long defaultValue) {
        // The autoboxed long default selects getLong, so the cast to Long holds. A key stored with
        // another type makes getLong throw ClassCastException.
        return (Long) getValue(context, name, key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        // A null default would fail every instanceof and return null, so it is replaced with "" to
        // take the getString branch; a missing key then returns "".
        if (defaultValue == null) {
            defaultValue = "";
        }
        return (String) getValue(context, name, key, defaultValue);
    }

    /**
     * Despite its name, defaultValue is the value written. A Double is narrowed to float through
     * its string, so 0.1 becomes 0.1f, and an unsupported type writes nothing but still applies an
     * empty edit.
     */
    public void putValue(Context context, String name, String key, Object defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        if (defaultValue instanceof String) {
            edit.putString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            edit.putInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            edit.putBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            edit.putFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Double) {
            edit.putFloat(key, Float.parseFloat(defaultValue.toString()));
        } else if (defaultValue instanceof Long) {
            edit.putLong(key, (Long) defaultValue);
        }
        edit.apply();
    }

    public void putLong(String key, long value) {
        putValue(context, name, key, value);
    }

    public void putString(String key, String value) {
        putValue(context, name, key, value);
    }

    public void remove(String key) {
        SharedPreferences preferences = this.context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.remove(key);
        edit.apply();
    }

    /** The remote configuration's own preferences, addressed by context and key. */
    public static final String REMOTE_CONFIG_NAME = "remote_config_prefs";

    /**
     * The static helpers never touch the instance's file, so the same key in the two files holds
     * independent values.
     */
    private static android.content.SharedPreferences remotePrefs(Context context) {
        return context.getSharedPreferences(REMOTE_CONFIG_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return remotePrefs(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        remotePrefs(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return remotePrefs(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        remotePrefs(context).edit().putInt(key, value).apply();
    }

    public static void remove(Context context, String key) {
        remotePrefs(context).edit().remove(key).apply();
    }
}

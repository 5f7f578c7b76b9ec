package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Recorder storage on SharedPreferences: each file name is one preferences file.
 */
public class RecorderRepository implements IRecorderRepository {
    private SharedPreferences prefs(String fileName) {
        return UpdaterState.getAppContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    @Override
    public boolean getBoolean(String fileName, String key, boolean defValue) {
        return prefs(fileName).getBoolean(key, defValue);
    }

    @Override
    public int getInt(String fileName, String key, int defValue) {
        return prefs(fileName).getInt(key, defValue);
    }

    @Override
    public long getLong(String fileName, String key, long defValue) {
        return prefs(fileName).getLong(key, defValue);
    }

    @Override
    public String getString(String fileName, String key, String defValue) {
        return prefs(fileName).getString(key, defValue);
    }

    @Override
    public boolean setBoolean(String fileName, String key, boolean value) {
        return prefs(fileName).edit().putBoolean(key, value).commit();
    }

    @Override
    public boolean setInt(String fileName, String key, int value) {
        return prefs(fileName).edit().putInt(key, value).commit();
    }

    @Override
    public boolean setLong(String fileName, String key, long value) {
        return prefs(fileName).edit().putLong(key, value).commit();
    }

    @Override
    public boolean setString(String fileName, String key, String value) {
        return prefs(fileName).edit().putString(key, value).commit();
    }
}

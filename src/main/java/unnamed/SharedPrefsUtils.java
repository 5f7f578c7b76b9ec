/*
 * Static wrappers over one private SharedPreferences file, with the context, preferences and
 * editor cached in static fields. init must run first with a context: before it, reads fail inside
 * their try blocks and return the caller's default, and writes are logged and dropped. Every
 * getter and setter catches the failure, logs it under TAG and falls back instead of throwing.
 * Objects are stored as Base64 text of Java serialization through the String methods.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SharedPrefsUtils {

    public static final String TAG = "SPUtils";
    public static final String PREF_FILE_NAME = "updater_sp_cache";
    public static final String LAST_UPDATE_TIME_KEY = "last_time_quest_update";
    /**
     * One editor is reused by all put methods, each of which calls apply, so writes reach memory
     * at once and reach disk asynchronously.
     */
    public static SharedPreferences.Editor editor;
    public static SharedPreferences prefs;
    public static Context appContext;

    public static boolean getBoolean2(String str, boolean z) {
        try {
            return getSharedPreferences().getBoolean(str, z);
        } catch (Exception e) {
            Logger2.error(TAG, "getBoolean error ", e);
            return z;
        }
    }

    public static SharedPreferences.Editor getEditor() {
        try {
            if (editor == null) {
                // If the preferences are still null, the resulting NullPointerException is caught
                // and logged, leaving editor null so the next call tries again.
                editor = getSharedPreferences().edit();
            }
        } catch (Throwable th) {
            Logger2.error(TAG, "getEditor error ", th);
        }
        return editor;
    }

    public static int getInt2(String str) {
        return getIntWithDefault(str, 0);
    }

    public static int getIntWithDefault(String str, int i) {
        try {
            return getSharedPreferences().getInt(str, i);
        } catch (Throwable th) {
            Logger2.error(TAG, "getInt error ", th);
            return i;
        }
    }

    public static long getLong2(String str) {
        try {
            return getSharedPreferences().getLong(str, 0);
        } catch (Throwable th) {
            Logger2.error(TAG, "getLong error ", th);
            return 0;
        }
    }

    public static long getLongWithDefault(String str, long j) {
        try {
            return getSharedPreferences().getLong(str, j);
        } catch (Throwable th) {
            Logger2.error(TAG, "getLong error ", th);
            return j;
        }
    }

    public static <T> T getObject2(String str) {
        String string2 = getString2(str, null);
        if (string2 == null) {
            return null;
        }
        ByteArrayInputStream byteArrayInputStream = null;
        ObjectInputStream objectInputStream = null;
        try {
            // Flag 0 is Base64.DEFAULT, the same flag putObject2 encodes with.
            byteArrayInputStream = new ByteArrayInputStream(Base64.decode(string2.getBytes(), 0));
            objectInputStream = new ObjectInputStream(byteArrayInputStream);
            // The cast is unchecked because T is erased; a wrong type fails with
            // ClassCastException at the caller's assignment, not here.
            return (T) objectInputStream.readObject();
        } catch (Throwable th) {
            Logger2.error(TAG, "getObject() error=", th);
            return null;
        } finally {
            CloseUtils.closeQuietly(byteArrayInputStream);
            CloseUtils.closeQuietly(objectInputStream);
        }
    }

    public static SharedPreferences getSharedPreferences() {
        try {
            if (prefs == null) {
                // Mode 0 is Context.MODE_PRIVATE; a null appContext before init throws here and
                // leaves prefs null.
                prefs = appContext.getSharedPreferences(PREF_FILE_NAME, 0);
            }
        } catch (Throwable th) {
            Logger2.error(TAG, "getSP error ", th);
        }
        return prefs;
    }

    /**
     * 获取String数据存储
     * @param str 键
     * @param str2 默认值
     * @return 缓存结果
     */
    public static String getString2(String str, String str2) {
        try {
            return getSharedPreferences().getString(str, str2);
        } catch (Throwable th) {
            Logger2.error(TAG, "getString error ", th);
            return str2;
        }
    }

    public static void init(Context context) {
        // Only the first call with a usable context takes effect, and later contexts are ignored;
        // the application context is stored rather than the one passed in.
        if (appContext == null) {
            if (!(context == null || context.getApplicationContext() == null)) {
                appContext = context.getApplicationContext();
                getSharedPreferences();
                getEditor();
            }
        }
    }

    public static void putBoolean2(String str, boolean z) {
        try {
            getEditor().putBoolean(str, z).apply();
        } catch (Exception e) {
            Logger2.error(TAG, "putBoolean error ", e);
        }
    }

    public static void putInt2(String str, int i) {
        try {
            getEditor().putInt(str, i).apply();
        } catch (Throwable th) {
            Logger2.error(TAG, "putInt error ", th);
        }
    }

    public static void putLong2(String str, long j) {
        try {
            getEditor().putLong(str, j).apply();
        } catch (Throwable th) {
            Logger2.error(TAG, "putLong error ", th);
        }
    }

    public static <T> boolean putObject2(String str, T t) {
        ByteArrayOutputStream byteArrayOutputStream = null;
        ObjectOutputStream objectOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(t);
            // putString2 swallows its own errors, so a true result only means serialization
            // succeeded, not that the value was stored.
            putString2(str, new String(Base64.encode(byteArrayOutputStream.toByteArray(), 0)));
            CloseUtils.closeQuietly(byteArrayOutputStream);
            CloseUtils.closeQuietly(objectOutputStream);
            return true;
        } catch (Throwable th) {
            // A non-serializable object ends here with false, after both streams are closed.
            try {
                Logger2.error(TAG, "putObject() error=", th);
            } finally {
                CloseUtils.closeQuietly(byteArrayOutputStream);
                CloseUtils.closeQuietly(objectOutputStream);
            }
            return false;
        }
    }

    /**
     * 存储String类型缓存
     * @param str 键
     * @param str2 值
     */
    public static void putString2(String str, String str2) {
        try {
            getEditor().putString(str, str2).apply();
        } catch (Throwable th) {
            Logger2.error(TAG, "putString error ", th);
        }
    }
}

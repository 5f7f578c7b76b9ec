/*
 * Logging helpers that prepend TAG_PREFIX to the tag and forward to the matching android.util.Log
 * level, with logDebug forwarding nothing.
 */
package unnamed;

import android.util.Log;

public class SecurityLog {

    public static final String TAG_PREFIX = "SecurityComp10105302: ";
    public static void logVerbose(String tag, String msg){
        Log.v(withTag(tag), msg);
    }

    public static void logDebug(String tag, String msg){
    }

    public static void logInfo(String tag, String msg){
        Log.i(withTag(tag), msg);
    }


    public static void logWarning(String tag, String msg){
        Log.w(withTag(tag), msg);
    }

    public static void logErrorMessage(String tag, String msg){
        Log.e(withTag(tag), msg);
    }

    /**
     * Same as logErrorMessage but also passes the throwable so its stack trace is logged.
     */
    public static void logError(String tag, String msg, Throwable tr){
        Log.e(withTag(tag), msg, tr);
    }

    /**
     * Plain concatenation, so a null tag becomes the text "null" after the prefix.
     */
    public static String withTag(String tag){
        return TAG_PREFIX+tag;
    }

}

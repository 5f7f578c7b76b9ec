/* Stand-in for the vendor fork of the okdownload library (not served): its log output. */
package com.hihonor.cloudclient.okdownload.core;

public final class Util {
    public interface Logger {
        void e(String tag, String msg, Exception e);

        void w(String tag, String msg);

        void d(String tag, String msg);

        void i(String tag, String msg);
    }

    private static volatile Logger logger;

    private Util() {
    }

    public static void setLogger(Logger l) {
        logger = l;
    }

    public static void d(String tag, String msg) {
        Logger l = logger;
        if (l != null) {
            l.d(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        Logger l = logger;
        if (l != null) {
            l.w(tag, msg);
        }
    }
}

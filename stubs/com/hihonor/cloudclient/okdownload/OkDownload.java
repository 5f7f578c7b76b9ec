/* Stand-in for the vendor fork of the okdownload library (not served): the process-wide engine. */
package com.hihonor.cloudclient.okdownload;

import android.content.Context;

import com.hihonor.cloudclient.okdownload.core.dispatcher.DownloadDispatcher;
import com.hihonor.cloudclient.okdownload.core.sqlite.BreakpointStoreOnSQLite;

import java.io.File;

import okhttp3.OkHttpClient;

public final class OkDownload {
    private static volatile OkDownload instance;

    private final BreakpointStoreOnSQLite breakpointStore;
    private final DownloadDispatcher dispatcher;
    private final Context context;

    private OkDownload(Context context) {
        this.context = context;
        this.breakpointStore = new BreakpointStoreOnSQLite(context);
        this.dispatcher = new DownloadDispatcher(new OkHttpClient(), breakpointStore);
    }

    /** The engine, made with the application context that the dependency container holds. */
    public static OkDownload with() {
        if (instance == null) {
            synchronized (OkDownload.class) {
                if (instance == null) {
                    instance = new OkDownload(DownloadApplication.getAppContext());
                }
            }
        }
        return instance;
    }

    public DownloadDispatcher downloadDispatcher() {
        return dispatcher;
    }

    public BreakpointStoreOnSQLite breakpointStore() {
        return breakpointStore;
    }

    File downloadDir() {
        File dir = new File(context.getFilesDir(), "download");
        dir.mkdirs();
        return dir;
    }
}

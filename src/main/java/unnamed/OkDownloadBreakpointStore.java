/*
 * Process-wide SQLite breakpoint store for downloads, created lazily on first use. It can also
 * drop all traces of a single download task.
 */
package unnamed;

import android.content.Context;

import com.hihonor.cloudclient.okdownload.OkDownload;
import com.hihonor.cloudclient.okdownload.core.cause.EndCause;
import com.hihonor.cloudclient.okdownload.core.sqlite.BreakpointStoreOnSQLite;

public class OkDownloadBreakpointStore extends BreakpointStoreOnSQLite {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance. The
     * Context passed in is used only by the first call that creates it.
     */
    public static volatile OkDownloadBreakpointStore instance;

    public OkDownloadBreakpointStore(Context context) {
        super(context);
    }

    public static OkDownloadBreakpointStore getInstance(Context context) {
        if (instance == null) {
            synchronized (OkDownloadBreakpointStore.class) {
                if (instance == null) {
                    instance = new OkDownloadBreakpointStore(context);
                }
            }
        }
        return instance;
    }

    /**
     * Ends the task as COMPLETED and then clears its file mark, both in this store. After that,
     * the dispatcher's cached task keyed by the given tag is removed.
     */
    public void cleanTaskInfo(int i, Object obj) {
        Logger2.info("updater_download_tag", "cleanTaskInfo taskId=" + i + " tag=" + obj);
        onTaskEnd(i, EndCause.COMPLETED, null);
        markFileClear(i);
        OkDownload.with().downloadDispatcher().removeTaskCache(obj);
    }
}

/*
 * Stand-in for the vendor fork of the okdownload library (not served): runs tasks on two threads
 * over OkHttp, finds them by tag and cancels them.
 */
package com.hihonor.cloudclient.okdownload.core.dispatcher;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.hihonor.cloudclient.okdownload.DownloadListener;
import com.hihonor.cloudclient.okdownload.DownloadTask;
import com.hihonor.cloudclient.okdownload.StatusUtil;
import com.hihonor.cloudclient.okdownload.core.Util;
import com.hihonor.cloudclient.okdownload.core.breakpoint.BreakpointInfo;
import com.hihonor.cloudclient.okdownload.core.cause.EndCause;
import com.hihonor.cloudclient.okdownload.core.sqlite.BreakpointStoreOnSQLite;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadDispatcher {
    private static final String TAG = "DownloadDispatcher";

    private final OkHttpClient client;
    private final BreakpointStoreOnSQLite store;
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<Integer, DownloadTask> live = new ConcurrentHashMap<>();
    private final Map<Integer, StatusUtil.Status> status = new ConcurrentHashMap<>();
    private final Map<Integer, Call> calls = new ConcurrentHashMap<>();

    public DownloadDispatcher(OkHttpClient client, BreakpointStoreOnSQLite store) {
        this.client = client;
        this.store = store;
    }

    public void enqueue(DownloadTask task) {
        DownloadTask running = live.get(task.getId());
        if (running != null && running != task) {
            end(task, EndCause.SAME_TASK_BUSY, null);
            return;
        }
        live.put(task.getId(), task);
        status.put(task.getId(), StatusUtil.Status.PENDING);
        executor.execute(() -> run(task));
    }

    public DownloadTask findTaskByTag(Object tag) {
        for (DownloadTask task : live.values()) {
            if (tag != null && tag.equals(task.getTag())) {
                return task;
            }
        }
        return null;
    }

    public void cancel(int id) {
        DownloadTask task = live.get(id);
        if (task == null) {
            return;
        }
        task.markCanceled();
        Call call = calls.get(id);
        if (call != null) {
            call.cancel();
        }
    }

    public void removeTaskCache(Object tag) {
        DownloadTask task = findTaskByTag(tag);
        if (task != null) {
            live.remove(task.getId());
            status.remove(task.getId());
        }
    }

    public StatusUtil.Status statusOf(DownloadTask task) {
        StatusUtil.Status s = status.get(task.getId());
        if (s != null) {
            return s;
        }
        return task.getFile().exists() ? StatusUtil.Status.IDLE : StatusUtil.Status.UNKNOWN;
    }

    private void callback(DownloadTask task, Runnable r) {
        if (task.isAutoCallbackToUIThread()) {
            main.post(r);
        } else {
            r.run();
        }
    }

    private void run(DownloadTask task) {
        DownloadListener listener = task.getListener();
        status.put(task.getId(), StatusUtil.Status.RUNNING);
        callback(task, () -> listener.taskStart(task));
        File file = task.getFile();
        long offset = file.exists() ? file.length() : 0L;
        Request.Builder builder = new Request.Builder().url(task.getUrl());
        if (offset > 0) {
            builder.header("Range", "bytes=" + offset + "-");
        }
        Request request = builder.build();
        Map<String, List<String>> requestHeaders = request.headers().toMultimap();
        callback(task, () -> listener.connectTrialStart(task, requestHeaders));
        Call call = client.newCall(request);
        calls.put(task.getId(), call);
        try (Response response = call.execute()) {
            int code = response.code();
            Map<String, List<String>> responseHeaders = response.headers().toMultimap();
            callback(task, () -> listener.connectTrialEnd(task, code, responseHeaders));
            if (code == 404 || code == 410) {
                end(task, EndCause.URL_UNAVAILABLE, new IOException("HTTP " + code));
                return;
            }
            if (code == 416 && offset > 0) {
                // the partial file is already whole
                finishWhole(task, offset);
                return;
            }
            if (code != 200 && code != 206) {
                end(task, EndCause.ERROR, new IOException("HTTP " + code));
                return;
            }
            boolean append = code == 206;
            long start = append ? offset : 0L;
            ResponseBody body = response.body();
            long length = body == null ? -1L : body.contentLength();
            long total = length < 0 ? -1L : start + length;
            callback(task, () -> listener.connectStart(task, 0, requestHeaders));
            callback(task, () -> listener.connectEnd(task, 0, code, responseHeaders));
            BreakpointInfo info = new BreakpointInfo(task.getId(), task.getUrl(), file);
            store.put(info);
            callback(task, () -> listener.downloadReady(task, info, append));
            write(task, body, append, start, total);
            if (task.isCanceled()) {
                end(task, EndCause.CANCELED, null);
            } else {
                end(task, EndCause.COMPLETED, null);
            }
        } catch (IOException e) {
            if (task.isCanceled()) {
                end(task, EndCause.CANCELED, null);
            } else {
                Util.w(TAG, "download error " + e);
                end(task, EndCause.ERROR, e);
            }
        } finally {
            calls.remove(task.getId());
        }
    }

    private void finishWhole(DownloadTask task, long length) {
        store.put(new BreakpointInfo(task.getId(), task.getUrl(), task.getFile()));
        end(task, EndCause.COMPLETED, null);
    }

    private void write(DownloadTask task, ResponseBody body, boolean append, long start, long total) throws IOException {
        if (body == null) {
            return;
        }
        DownloadListener listener = task.getListener();
        long offset = start;
        long lastCallback = 0L;
        long unreported = 0L;
        byte[] buffer = new byte[16 * 1024];
        try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(task.getFile(), append)) {
            int read;
            while (!task.isCanceled() && (read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                offset += read;
                unreported += read;
                long now = SystemClock.elapsedRealtime();
                if (now - lastCallback >= task.getMinIntervalMillisCallbackProcess() || offset == total) {
                    lastCallback = now;
                    long current = offset;
                    long increase = unreported;
                    unreported = 0L;
                    callback(task, () -> listener.fetchProgress(task, current, total, increase));
                }
            }
        }
    }

    private void end(DownloadTask task, EndCause cause, Exception realCause) {
        DownloadTask current = live.get(task.getId());
        if (current == task) {
            live.remove(task.getId());
            status.put(task.getId(), cause == EndCause.COMPLETED ? StatusUtil.Status.COMPLETED : StatusUtil.Status.IDLE);
        }
        store.onTaskEnd(task.getId(), cause, realCause);
        DownloadListener listener = task.getListener();
        if (listener != null) {
            callback(task, () -> listener.taskEnd(task, cause, realCause));
        }
    }
}

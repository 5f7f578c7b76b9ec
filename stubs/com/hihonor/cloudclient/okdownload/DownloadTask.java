/*
 * Stand-in for the vendor fork of the okdownload library (not served): one download of a URL to
 * <files>/download/<last path segment>. enqueue runs it on OkDownload's threads; a partial file
 * is resumed with a Range request.
 */
package com.hihonor.cloudclient.okdownload;

import java.io.File;

public class DownloadTask {
    private final int id;
    private final String url;
    private final File file;
    private final int minIntervalMillisCallbackProcess;
    private final boolean autoCallbackToUIThread;
    private volatile Object tag;
    private volatile DownloadListener listener;
    private volatile boolean canceled;

    DownloadTask(Builder builder) {
        OkDownload okDownload = OkDownload.with();
        this.url = builder.url;
        this.id = okDownload.breakpointStore().findOrCreateId(url);
        this.file = new File(okDownload.downloadDir(), fileName(url, id));
        this.minIntervalMillisCallbackProcess = builder.minIntervalMillisCallbackProcess;
        this.autoCallbackToUIThread = builder.autoCallbackToUIThread;
    }

    private static String fileName(String url, int id) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        return name.isEmpty() ? id + ".apk" : name;
    }

    public static void enqueue(DownloadTask[] tasks, DownloadListener listener) {
        for (DownloadTask task : tasks) {
            if (task != null) {
                task.enqueue(listener);
            }
        }
    }

    public void enqueue(DownloadListener listener) {
        this.listener = listener;
        this.canceled = false;
        OkDownload.with().downloadDispatcher().enqueue(this);
    }

    public void cancel() {
        OkDownload.with().downloadDispatcher().cancel(id);
    }

    public boolean isCanceled() {
        return canceled;
    }

    /** The engine stops the task at its next write. */
    public void markCanceled() {
        canceled = true;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public File getFile() {
        return file;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public DownloadListener getListener() {
        return listener;
    }

    public int getMinIntervalMillisCallbackProcess() {
        return minIntervalMillisCallbackProcess;
    }

    public boolean isAutoCallbackToUIThread() {
        return autoCallbackToUIThread;
    }

    @Override
    public String toString() {
        return "DownloadTask{id=" + id + ", url=" + url + ", tag=" + tag + "}";
    }

    public static class Builder {
        private final String url;
        private int minIntervalMillisCallbackProcess = 3000;
        private boolean autoCallbackToUIThread = true;

        public Builder(String url) {
            this.url = url;
        }

        public Builder setMinIntervalMillisCallbackProcess(int millis) {
            this.minIntervalMillisCallbackProcess = millis;
            return this;
        }

        public Builder setAutoCallbackToUIThread(boolean autoCallbackToUIThread) {
            this.autoCallbackToUIThread = autoCallbackToUIThread;
            return this;
        }

        /** One queue: tasks start in the order they are enqueued, whatever their priority. */
        public Builder setPriority(int priority) {
            return this;
        }

        public DownloadTask build() {
            return new DownloadTask(this);
        }
    }
}

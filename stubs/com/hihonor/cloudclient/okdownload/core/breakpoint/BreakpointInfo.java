/* Stand-in for the vendor fork of the okdownload library (not served): where a task's file is. */
package com.hihonor.cloudclient.okdownload.core.breakpoint;

import java.io.File;

public class BreakpointInfo {
    private final int id;
    private final String url;
    private final File file;

    public BreakpointInfo(int id, String url, File file) {
        this.id = id;
        this.url = url;
        this.file = file;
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
}

/* Stand-in for the vendor fork of the okdownload library (not served): task ids and files by URL. */
package com.hihonor.cloudclient.okdownload.core.breakpoint;

public interface BreakpointStore {
    /** The id of the task for this URL, or -1. */
    int getIDbyUrl(String url);

    BreakpointInfo get(int id);
}

/* Stand-in for the vendor fork of the okdownload library (not served): how a task connects. */
package com.hihonor.cloudclient.okdownload.core.connection;

public interface DownloadConnection {
    interface Factory {
    }
}

/* Stand-in for the vendor fork of the okdownload library (not served): connections over an OkHttp client. */
package com.hihonor.cloudclient.okdownload.core.connection;

import okhttp3.OkHttpClient;

public class DownloadOkHttp3Connection {
    public static class Factory implements DownloadConnection.Factory {
        private final OkHttpClient client;

        public Factory(OkHttpClient client) {
            this.client = client == null ? new OkHttpClient() : client;
        }

        public OkHttpClient getClient() {
            return client;
        }
    }
}

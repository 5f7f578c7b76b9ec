/*
 * Stand-in for the R class of the vendor HTTP client library (not served): like a library R in
 * an app, its ids are the app's merged resources.
 */
package com.hihonor.cloudclient.httpapi;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int cert_begin_tag = com.hihonor.updater.lib.R.string.cert_begin_tag;
        public static final int cert_end_tag = com.hihonor.updater.lib.R.string.cert_end_tag;

        private string() {
        }
    }
}

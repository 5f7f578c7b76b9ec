/*
 * Stand-in for the vendor route service (GRS) SDK (not served). Routes come from a map that a
 * setting fills: the Java system property "grs.route.<service>.<key>" (or put), so runs and
 * tests point a service at this machine. A service with no route is not found.
 */
package com.hihonor.framework.network.grs;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GrsClient {
    private static final Map<String, String> ROUTES = new ConcurrentHashMap<>();

    public GrsClient(Context context, GrsBaseInfo info) {
    }

    public static void put(String serviceName, String key, String url) {
        ROUTES.put(serviceName + "." + key, url);
    }

    public String synGetGrsUrl(String serviceName, String key) {
        String route = ROUTES.get(serviceName + "." + key);
        return route != null ? route : System.getProperty("grs.route." + serviceName + "." + key);
    }

    public void ayncGetGrsUrl(String serviceName, String key, IQueryUrlCallBack callBack) {
        String url = synGetGrsUrl(serviceName, key);
        if (url == null || url.isEmpty()) {
            callBack.onCallBackFail(-1);
        } else {
            callBack.onCallBackSuccess(url);
        }
    }
}

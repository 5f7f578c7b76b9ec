/* Stand-in for the NetworkBench (TingYun) APM agent: it starts nothing and sends nothing. */
package com.networkbench.agent.impl;

import android.content.Context;

import java.util.Map;

public final class NBSAppAgent {
    private NBSAppAgent() {
    }

    public static NBSAppAgent setLicenseKey(String key) {
        return new NBSAppAgent();
    }

    public NBSAppAgent setRedirectHost(String host) {
        return this;
    }

    public void startInApplication(Context context) {
    }

    public static String getTingyunDeviceId() {
        return "";
    }

    public static void reportError(String message, Exception e, Map<String, Object> extra) {
    }

    public static void reportError(String message, Map<String, Object> extra) {
    }
}

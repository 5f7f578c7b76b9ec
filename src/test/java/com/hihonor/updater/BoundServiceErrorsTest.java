package com.hihonor.updater;

import static org.junit.Assert.assertTrue;

import com.hihonor.updater.testing.TestDevice;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.IUpdaterService;
import updateserver.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class BoundServiceErrorsTest {
    @Test
    public void unknownCallersRequestsWithoutAnAddressAndOfflineDownloadsAreRefused() throws Exception {
        try (UpdateServer server = new UpdateServer()) {
            TestDevice.routeTo(server.baseUrl());
            TestDevice.userAllowsUpdates();
            TestDevice.onWifi();
            TestDevice.install("com.example.store", "Store", 1);
            TestDevice.install("com.example.other", "Other", 1);
            server.allowCaller("com.example.store");
            String request = new JSONObject().put("packageName", "com.example.game").toString();

            // A caller that is not on the server's list.
            TestDevice.callAs("com.example.other");
            assertTrue(TestDevice.command(TestDevice.bindUpdater("com.example.other"), "com.example.other", 6001, request)
                    .startsWith("3103 "));
            // An allowed caller that gives no download address.
            TestDevice.callAs("com.example.store");
            IUpdaterService service = TestDevice.bindUpdater("com.example.store");
            assertTrue(TestDevice.command(service, "com.example.store", 6001, request).startsWith("3003 "));
            // With an address but no network.
            String withAddress = new JSONObject(request)
                    .put("downloadUrl", server.baseUrl() + "apk/com.example.game-5.apk").toString();
            TestDevice.offline();
            assertTrue(TestDevice.command(service, "com.example.store", 6001, withAddress).startsWith("3107 "));
        }
    }
}

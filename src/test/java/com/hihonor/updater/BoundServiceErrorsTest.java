package com.hihonor.updater;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import com.hihonor.updater.testing.TestDevice;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.IUpdaterService;
import unnamed.ResponseInterface;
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
            assertTrue(replyTo(TestDevice.bindUpdater("com.example.other"), "com.example.other", request)
                    .startsWith("3103 "));
            // An allowed caller that gives no download address.
            TestDevice.callAs("com.example.store");
            IUpdaterService service = TestDevice.bindUpdater("com.example.store");
            assertTrue(replyTo(service, "com.example.store", request).startsWith("3003 "));
            // With an address but no network.
            String withAddress = new JSONObject(request)
                    .put("downloadUrl", server.baseUrl() + "apk/com.example.game-5.apk").toString();
            shadowOf(TestDevice.app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
            assertTrue(replyTo(service, "com.example.store", withAddress).startsWith("3107 "));
        }
    }

    private static String replyTo(IUpdaterService service, String process, String request) throws Exception {
        List<String> replies = new CopyOnWriteArrayList<>();
        service.dispatchCommand(process, 6001, request, new ResponseInterface.Stub() {
            @Override
            public void onResponse(int code, String value) {
                replies.add(code + " " + value);
            }
        });
        assertTrue(TestDevice.await(() -> !replies.isEmpty()));
        return replies.get(0);
    }
}

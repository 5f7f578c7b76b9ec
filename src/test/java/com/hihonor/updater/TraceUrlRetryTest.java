package com.hihonor.updater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hihonor.systemappsupdater.database.entity.ReqDIInfo;
import com.hihonor.updater.testing.TestDevice;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.AdEventReporter;
import unnamed.SharedPrefsUtils;
import updateserver.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class TraceUrlRetryTest {
    @Test
    public void aFailingTraceUrlIsRetriedUpToItsLimitThenDropped() throws Exception {
        try (UpdateServer server = new UpdateServer()) {
            TestDevice.userAllowsUpdates();
            TestDevice.onWifi();
            ReqDIInfo request = new ReqDIInfo();
            request.setPackageName("com.example.game");
            request.setProcess("com.example.store");
            // The stand-in server answers 404 on this path, so every send fails.
            request.setTraceUrlData(new JSONObject()
                    .put("downloadStart", server.baseUrl() + "trace/__CALLER__").toString());

            AdEventReporter.getInstance().reportEvent(AdEventReporter.TraceEventTypes.DOWNLOAD_START, request, null);
            // A retry follows a minute after each failure, until the record has been tried 21 times.
            assertTrue(TestDevice.await(() -> {
                ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
                return "[]".equals(SharedPrefsUtils.getString2(AdEventReporter.TRACE_URL_LIST_KEY, ""));
            }));
            assertEquals(AdEventReporter.maxRetryCount + 1,
                    server.requests().stream().filter(r -> r.startsWith("GET /trace/com.example.store ")).count());
        }
    }
}

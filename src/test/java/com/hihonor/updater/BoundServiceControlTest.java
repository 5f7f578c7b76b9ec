package com.hihonor.updater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageInstaller;

import com.hihonor.systemappsupdater.database.entity.ThirdDownloadInfo;
import com.hihonor.updater.testing.TestDevice;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.IUpdaterService;
import unnamed.ThirdAppDownloadManager;
import updateserver.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class BoundServiceControlTest {
    @Test
    public void command6002PausesARunningDownloadAnd6004CancelsIt() throws Exception {
        try (UpdateServer server = new UpdateServer()) {
            TestDevice.readyToUpdate(server);
            TestDevice.install("com.example.store", "Store", 1);
            TestDevice.callAs("com.example.store");
            server.allowCaller("com.example.store");
            server.slowDown(1000);
            server.add(new UpdateServer.Release("com.example.chess", "Chess", 5, "5.0", "New levels",
                    TestDevice.apk("com.example.chess", 5)));
            IUpdaterService service = TestDevice.bindUpdater("com.example.store");
            String request = new JSONObject()
                    .put("packageName", "com.example.chess")
                    .put("appName", "Chess")
                    .put("versionCode", 5)
                    .put("downloadUrl", server.baseUrl() + "apk/com.example.chess-5.apk").toString();
            assertTrue(TestDevice.command(service, "com.example.store", 6001, request).startsWith("0 "));
            assertTrue(TestDevice.await(() -> status() == 2004));

            assertTrue(TestDevice.command(service, "com.example.store", 6002, request).startsWith("0 "));
            assertTrue(TestDevice.await(() -> status() == 2007));
            assertEquals(4201, info().getErrorCode());

            assertTrue(TestDevice.command(service, "com.example.store", 6004, request).startsWith("0 "));
            assertTrue(TestDevice.await(() -> status() == 2008));
            assertEquals(4301, info().getErrorCode());

            // A request for a newer version replaces the old record, and its download runs to the installer.
            server.slowDown(0);
            server.add(new UpdateServer.Release("com.example.chess", "Chess", 6, "6.0", "New levels",
                    TestDevice.apk("com.example.chess", 6)));
            String newer = new JSONObject(request).put("versionCode", 6)
                    .put("downloadUrl", server.baseUrl() + "apk/com.example.chess-6.apk").toString();
            assertTrue(TestDevice.command(service, "com.example.store", 6001, newer).startsWith("0 "));
            PackageInstaller installer = TestDevice.app().getPackageManager().getPackageInstaller();
            assertTrue(TestDevice.await(() -> installer.getAllSessions().size() == 1));
        }
    }

    private static ThirdDownloadInfo info() {
        return ThirdAppDownloadManager.getInstance().getDownloadInfo("com.example.chess");
    }

    private static int status() {
        return info() == null ? 0 : info().getStatus();
    }
}

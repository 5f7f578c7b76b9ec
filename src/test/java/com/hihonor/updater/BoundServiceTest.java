package com.hihonor.updater;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.net.Uri;

import com.hihonor.updater.receiver.SilenceInstallResultReceiver;
import com.hihonor.updater.testing.TestDevice;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.IUpdaterService;
import unnamed.Listener;
import unnamed.ThirdAppDownloadManager;
import updateserver.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class BoundServiceTest {
    @Test
    public void anAllowedStoreDownloadsAndInstallsTwoAppsAndHearsOfAnUninstall() throws Exception {
        try (UpdateServer server = new UpdateServer()) {
            TestDevice.readyToUpdate(server);
            TestDevice.install("com.example.store", "Store", 1);
            TestDevice.callAs("com.example.store");
            server.allowCaller("com.example.store");
            server.add(new UpdateServer.Release("com.example.game", "Game", 5, "5.0", "New levels",
                    TestDevice.apk("com.example.game", 5)));
            server.add(new UpdateServer.Release("com.example.chess", "Chess", 2, "2.0", "New openings",
                    TestDevice.apk("com.example.chess", 2)));

            IUpdaterService service = TestDevice.bindUpdater("com.example.store");
            List<String> pushes = new CopyOnWriteArrayList<>();
            service.registerListener("com.example.store", new Listener.Stub() {
                @Override
                public void onMessage(String packageName, int command, String data) {
                    pushes.add(command + " " + data);
                }
            });
            JSONObject request = new JSONObject()
                    .put("packageName", "com.example.game")
                    .put("appName", "Game")
                    .put("versionCode", 5)
                    .put("downloadUrl", server.baseUrl() + "apk/com.example.game-5.apk")
                    .put("traceUrlData", new JSONObject()
                            .put("downloadPause", server.baseUrl() + "trace/__CALLER__/__SRC__")
                            .put("installSuccess", server.baseUrl() + "trace/__CALLER__/__SRC__").toString());
            JSONObject second = new JSONObject()
                    .put("packageName", "com.example.chess")
                    .put("appName", "Chess")
                    .put("versionCode", 2)
                    .put("downloadUrl", server.baseUrl() + "apk/com.example.chess-2.apk");

            // Both are accepted, downloaded and handed to the installer.
            assertTrue(TestDevice.command(service, "com.example.store", 6001, request.toString()).startsWith("0 "));
            assertTrue(TestDevice.command(service, "com.example.store", 6001, second.toString()).startsWith("0 "));
            PackageInstaller installer = TestDevice.app().getPackageManager().getPackageInstaller();
            assertTrue(TestDevice.await(() -> installer.getAllSessions().size() == 2));
            // The listener hears the download's progress up to its end (2005).
            assertTrue(TestDevice.await(() -> String.valueOf(pushes).contains("\"status\":2005")));

            // The system installs the game; asked for its status (6008), the service says installed (2012).
            TestDevice.install("com.example.game", "Game", 5);
            TestDevice.app().sendBroadcast(new Intent("com.hihonor.systemappsupdater.ACTION_THIRD_APP_INSTALL_RESULT")
                    .setClass(TestDevice.app(), SilenceInstallResultReceiver.class)
                    .putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS)
                    .putExtra(PackageInstaller.EXTRA_PACKAGE_NAME, "com.example.game"));
            assertTrue(TestDevice.await(() -> ThirdAppDownloadManager.getInstance()
                    .getDownloadInfo("com.example.game").getStatus() == 2012));
            String status = TestDevice.command(service, "com.example.store", 6008,
                    "[{\"packageName\":\"com.example.game\"}]");
            assertTrue(status, status.replace("\\", "").contains("\"status\":2012"));
            // Uninstalled, the app's record is reset and the listener told (6010).
            shadowOf(TestDevice.app().getPackageManager()).deletePackage("com.example.game");
            TestDevice.app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.game")));
            assertTrue(TestDevice.await(() -> pushes.stream().anyMatch(push -> push.startsWith("6010 "))));
            // The caller's trace URL is fetched with its placeholders filled.
            assertTrue(TestDevice.await(() -> server.requests().contains("GET /trace/com.example.store/1 ")));
        }
    }
}

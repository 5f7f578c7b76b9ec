package com.hihonor.updater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInstaller;

import com.hihonor.updater.receiver.SilenceInstallResultReceiver;
import com.hihonor.updater.testing.TestDevice;
import com.hihonor.updater.ui.TransferPageActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ResponseInterface;
import updateserver.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    @Test
    public void anInstalledAppsNotificationOpensItThroughTheTransferPage() throws Exception {
        try (UpdateServer server = new UpdateServer()) {
            TestDevice.readyToUpdate(server);
            TestDevice.install("com.example.store", "Store", 1);
            server.allowCaller("com.example.store");
            TestDevice.callAs("com.example.store");
            JSONObject request = new JSONObject().put("packageName", "com.example.game").put("appName", "Game")
                    .put("versionCode", 5).put("downloadUrl", server.baseUrl() + "apk/com.example.game-5.apk");
            server.add(new UpdateServer.Release("com.example.game", "Game", 5, "5.0", "New levels",
                    TestDevice.apk("com.example.game", 5)));
            TestDevice.bindUpdater("com.example.store").dispatchCommand("com.example.store", 6001,
                    request.toString(), new ResponseInterface.Stub() {
                        @Override
                        public void onResponse(int code, String value) {
                        }
                    });
            PackageInstaller installer = TestDevice.app().getPackageManager().getPackageInstaller();
            assertTrue(TestDevice.await(() -> installer.getAllSessions().size() == 1));

            // The system installs the game and reports it.
            TestDevice.install("com.example.game", "Game", 5);
            ComponentName gameMain = new ComponentName("com.example.game", "com.example.game.Main");
            shadowOf(TestDevice.app().getPackageManager()).addActivityIfNotPresent(gameMain);
            shadowOf(TestDevice.app().getPackageManager()).addIntentFilterForActivity(gameMain,
                    launcherFilter());
            TestDevice.app().sendBroadcast(new Intent("com.hihonor.systemappsupdater.ACTION_THIRD_APP_INSTALL_RESULT")
                    .setClass(TestDevice.app(), SilenceInstallResultReceiver.class)
                    .putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS)
                    .putExtra(PackageInstaller.EXTRA_PACKAGE_NAME, "com.example.game")
                    .putExtra(PackageInstaller.EXTRA_SESSION_ID, installer.getAllSessions().get(0).getSessionId()));

            NotificationManager manager = TestDevice.app().getSystemService(NotificationManager.class);
            assertTrue(TestDevice.await(() -> installedNotification(manager) != null));
            Intent open = shadowOf(installedNotification(manager).contentIntent).getSavedIntent();
            assertEquals(TransferPageActivity.class.getName(), open.getComponent().getClassName());
            TransferPageActivity page = Robolectric.buildActivity(TransferPageActivity.class, open).setup().get();
            Intent started = shadowOf(page).getNextStartedActivity();
            assertEquals("com.example.game", started.getPackage() != null ? started.getPackage()
                    : started.getComponent().getPackageName());
        }
    }

    private static IntentFilter launcherFilter() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        return filter;
    }

    private static Notification installedNotification(NotificationManager manager) {
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            if (notification.contentIntent != null && shadowOf(notification.contentIntent).isActivityIntent()) {
                return notification;
            }
        }
        return null;
    }
}

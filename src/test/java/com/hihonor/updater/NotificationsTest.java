package com.hihonor.updater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInstaller;
import android.os.Looper;

import com.hihonor.systemappsupdater.database.entity.ThirdDownloadInfo;
import com.hihonor.updater.notification.NotificationActionService;
import com.hihonor.updater.receiver.SilenceInstallResultReceiver;
import com.hihonor.updater.testing.TestDevice;
import com.hihonor.updater.ui.TransferPageActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import unnamed.ThirdAppDownloadManager;
import updateserver.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    static final String CONTROL = "install_notification_click_control_btn";

    @Test
    public void theNotificationPausesAndResumesThenOpensTheInstalledApp() throws Exception {
        try (UpdateServer server = new UpdateServer()) {
            NotificationManager manager = startDownloadFor("com.example.game", server);

            // While it downloads, the notification's button pauses it and then resumes it.
            assertTrue(TestDevice.await(() -> (status("com.example.game") == 2003 || status("com.example.game") == 2004)
                    && button(manager, CONTROL) != null));
            press(button(manager, CONTROL));
            assertTrue(TestDevice.await(() -> status("com.example.game") == 2007));
            server.slowDown(0);
            // A second press within half a second counts as a double click.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            press(button(manager, CONTROL));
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

            assertTrue(TestDevice.await(() -> openingNotification(manager) != null));
            Intent open = shadowOf(openingNotification(manager).contentIntent).getSavedIntent();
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

    /** A store asks the bound service to download {@code pkg} from the slowed server. */
    static NotificationManager startDownloadFor(String pkg, UpdateServer server) throws Exception {
        TestDevice.readyToUpdate(server);
        TestDevice.install("com.example.store", "Store", 1);
        server.allowCaller("com.example.store");
        TestDevice.callAs("com.example.store");
        JSONObject request = new JSONObject().put("packageName", pkg).put("appName", pkg)
                .put("versionCode", 5).put("downloadUrl", server.baseUrl() + "apk/" + pkg + "-5.apk");
        server.add(new UpdateServer.Release(pkg, pkg, 5, "5.0", "New levels", TestDevice.apk(pkg, 5)));
        server.slowDown(300);
        TestDevice.command(TestDevice.bindUpdater("com.example.store"), "com.example.store", 6001,
                request.toString());
        return TestDevice.app().getSystemService(NotificationManager.class);
    }

    static int status(String pkg) {
        ThirdDownloadInfo info = ThirdAppDownloadManager.getInstance().getDownloadInfo(pkg);
        return info == null ? 0 : info.getStatus();
    }

    /** The notification whose tap opens a page: the one of the installed app. */
    private static Notification openingNotification(NotificationManager manager) {
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            if (notification.contentIntent != null && shadowOf(notification.contentIntent).isActivityIntent()) {
                return notification;
            }
        }
        return null;
    }

    /** The notification button with this click action. */
    static PendingIntent button(NotificationManager manager, String clickAction) {
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            for (Notification.Action action : notification.actions == null ? new Notification.Action[0]
                    : notification.actions) {
                Intent intent = action.actionIntent == null ? null : shadowOf(action.actionIntent).getSavedIntent();
                if (intent != null && clickAction.equals(intent.getStringExtra("notification_click_action"))) {
                    return action.actionIntent;
                }
            }
        }
        return null;
    }

    /** The system runs the notification's service intent. */
    static void press(PendingIntent button) {
        Intent intent = shadowOf(button).getSavedIntent();
        Robolectric.buildService(NotificationActionService.class, intent).create().startCommand(0, 1);
    }
}

package com.hihonor.updater;

import static com.hihonor.updater.NotificationsTest.CONTROL;
import static com.hihonor.updater.NotificationsTest.button;
import static com.hihonor.updater.NotificationsTest.press;
import static com.hihonor.updater.NotificationsTest.startDownloadFor;
import static com.hihonor.updater.NotificationsTest.status;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.os.Looper;

import com.hihonor.updater.testing.TestDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import updateserver.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class NotificationRulesTest {
    @Test
    public void aDoubleTapIsIgnoredAndCancelEndsTheDownloadAndItsNotification() throws Exception {
        try (UpdateServer server = new UpdateServer()) {
            NotificationManager manager = startDownloadFor("com.example.puzzle", server);
            assertTrue(TestDevice.await(() -> button(manager, CONTROL) != null));

            // The second tap comes within half a second of the first, so the download stays paused.
            press(button(manager, CONTROL));
            press(button(manager, CONTROL));
            assertTrue(TestDevice.await(() -> status("com.example.puzzle") == 2007));
            Thread.sleep(1000);
            assertEquals(2007, status("com.example.puzzle"));

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            press(button(manager, "install_notification_click_cancel_btn"));
            assertTrue(TestDevice.await(() -> status("com.example.puzzle") == 2008
                    && shadowOf(manager).getAllNotifications().isEmpty()));
        }
    }
}

package com.hihonor.updater;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.hihonor.updater.testing.TestDevice;
import com.hihonor.updater.ui.TransferPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationPermissionTest {
    @Test
    public void thePageAsksForTheNotificationPermission() {
        TransferPageActivity page = Robolectric.buildActivity(TransferPageActivity.class,
                new Intent(TestDevice.app(), TransferPageActivity.class).putExtra("event", 1100)).setup().get();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
                shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);
    }
}

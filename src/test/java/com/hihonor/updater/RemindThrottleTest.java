package com.hihonor.updater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.hihonor.updater.testing.TestDevice;
import com.hihonor.updater.ui.UpdateRemindActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import updateserver.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class RemindThrottleTest {
    @Test
    public void afterTheUserDismissesAnAutomaticCheckTheNextWaitsADay() throws Exception {
        try (UpdateServer server = new UpdateServer()) {
            TestDevice.readyToUpdate(server);
            TestDevice.install("com.example.weather", "Weather", 3);
            server.add(new UpdateServer.Release("com.example.weather", "Weather", 4, "4.0", "Radar",
                    TestDevice.apk("com.example.weather", 4)));
            Bundle answer = autoCheck("com.example.weather");
            assertEquals(0, answer.getInt("resultCode"));

            Intent open = new Intent(TestDevice.app(), UpdateRemindActivity.class)
                    .putExtra("packageName", "com.example.weather")
                    .putExtra("event", 3)
                    .putExtra("autoCheck", true)
                    .putExtra("resultData", answer);
            Robolectric.buildActivity(UpdateRemindActivity.class, open).setup();
            assertTrue(TestDevice.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                    && ShadowDialog.getLatestDialog().isShowing()));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            ShadowLooper.idleMainLooper();

            assertEquals(8, autoCheck("com.example.weather").getInt("resultCode"));
        }
    }

    private static Bundle autoCheck(String pkg) {
        Bundle extras = new Bundle();
        extras.putString("packageName", pkg);
        extras.putBoolean("autoCheck", true);
        return TestDevice.callProvider(pkg, "queryAppUpdateInfo", extras);
    }
}

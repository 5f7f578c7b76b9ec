package com.hihonor.updater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.hihonor.updater.testing.TestDevice;
import com.hihonor.updater.ui.UpdateRemindActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import updateserver.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class RemindDialogTest {
    @Test
    public void anAppShowsTheNewVersionDialogAndTheUserUpdates() throws Exception {
        try (UpdateServer server = new UpdateServer()) {
            TestDevice.readyToUpdate(server);
            TestDevice.install("com.example.notes", "Notes", 3);
            server.add(new UpdateServer.Release("com.example.notes", "Notes", 4, "4.0", "Faster sync",
                    TestDevice.apk("com.example.notes", 4)));
            // The app asks for its update, then hands the answer to the dialog page.
            Bundle answer = TestDevice.callProvider("com.example.notes", "queryAppUpdateInfo", "com.example.notes");
            assertEquals(0, answer.getInt("resultCode"));
            Intent open = new Intent(TestDevice.app(), UpdateRemindActivity.class)
                    .putExtra("packageName", "com.example.notes")
                    .putExtra("event", 3)
                    .putExtra("resultData", answer);
            Robolectric.buildActivity(UpdateRemindActivity.class, open).setup();

            assertTrue(TestDevice.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                    && ShadowDialog.getLatestDialog().isShowing()));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            TextView message = dialog.findViewById(android.R.id.message);
            assertTrue(String.valueOf(message.getText()), String.valueOf(message.getText()).contains("Faster sync"));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            PackageInstaller installer = TestDevice.app().getPackageManager().getPackageInstaller();
            assertTrue(TestDevice.await(() -> installer.getAllSessions().size() == 1));
        }
    }
}

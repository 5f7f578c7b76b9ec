package com.hihonor.updater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInstaller;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.systemappsupdater.database.entity.DownloadInfo;
import com.hihonor.updater.lib.R;
import com.hihonor.updater.receiver.SilenceInstallResultReceiver;
import com.hihonor.updater.testing.TestDevice;
import com.hihonor.updater.ui.UpdateListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageInstaller;

import java.io.File;
import java.util.List;

import unnamed.DownloadDBHelper;
import unnamed.DownloadManager;
import updateserver.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadInstallTest {
    @Test
    public void updateButtonDownloadsChecksAndInstalls() throws Exception {
        try (UpdateServer server = new UpdateServer()) {
            TestDevice.routeTo(server.baseUrl());
            TestDevice.userAllowsUpdates();
            TestDevice.onWifi();
            TestDevice.hasFreeStorage();
            TestDevice.install("com.example.notes", "Notes", 3);
            byte[] apk = TestDevice.apk("com.example.notes", 4);
            server.add(new UpdateServer.Release("com.example.notes", "Notes", 4, "4.0", "Faster sync", apk));

            UpdateListActivity activity = Robolectric.buildActivity(UpdateListActivity.class).setup().get();
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            assertTrue(TestDevice.await(() -> list.getChildCount() == 1));
            list.getChildAt(0).findViewById(R.id.btn_txt).performClick();

            // The package is downloaded whole and handed to PackageInstaller.
            PackageInstaller installer = activity.getPackageManager().getPackageInstaller();
            ShadowPackageInstaller shadowInstaller = shadowOf(installer);
            assertTrue(TestDevice.await(() -> !installer.getAllSessions().isEmpty()));
            DownloadInfo info = DownloadManager.getInstance().getDownloadInfo("com.example.notes");
            assertNotNull(info);
            File file = new File(info.getDestFilePath());
            assertEquals(apk.length, file.length());

            // The system reports the install; the record ends installed (2012).
            int sessionId = installer.getAllSessions().get(0).getSessionId();
            Intent result = new Intent("com.hihonor.systemappsupdater.ACTION_INSTALL_RESULT")
                    .setClass(activity, SilenceInstallResultReceiver.class)
                    .putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS)
                    .putExtra(PackageInstaller.EXTRA_PACKAGE_NAME, "com.example.notes")
                    .putExtra(PackageInstaller.EXTRA_SESSION_ID, sessionId);
            TestDevice.install("com.example.notes", "Notes", 4);
            activity.sendBroadcast(result);
            assertTrue(TestDevice.await(() -> {
                DownloadInfo now = DownloadManager.getInstance().getDownloadInfo("com.example.notes");
                return now == null || now.getStatus() == 2012;
            }));
        }
    }
}

package com.hihonor.updater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageInstaller;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.framework.network.grs.GrsClient;
import com.hihonor.hianalytics.v2.HiAnalytics;
import com.hihonor.systemappsupdater.database.entity.DownloadInfo;
import com.hihonor.updater.lib.R;
import com.hihonor.updater.receiver.SilenceInstallResultReceiver;
import com.hihonor.updater.testing.TestDevice;
import com.hihonor.updater.ui.UpdateListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

import unnamed.DownloadManager;
import unnamed.HiAnalyticsManager;
import unnamed.ReportManager;
import updateserver.UpdateServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class DownloadInstallTest {
    @Test
    public void updateAllDownloadsInstallsAndRecordsTheResult() throws Exception {
        try (UpdateServer server = new UpdateServer()) {
            TestDevice.readyToUpdate(server);
            // Analytics as the app's start enables it once downloads are allowed, its host routed here.
            GrsClient.put(HiAnalyticsManager.HIANALYTICS_PACKAGE, HiAnalyticsManager.HOST_TYPE, server.baseUrl());
            HiAnalyticsManager.getInstance().setReportEnabled(true);
            TestDevice.install("com.example.notes", "Notes", 3);
            TestDevice.install("com.example.clock", "Clock", 10);
            byte[] notes = TestDevice.apk("com.example.notes", 4);
            byte[] clock = TestDevice.apk("com.example.clock", 12);
            server.add(new UpdateServer.Release("com.example.notes", "Notes", 4, "4.0", "Faster sync", notes));
            server.add(new UpdateServer.Release("com.example.clock", "Clock", 12, "12.0", "New alarms", clock));

            UpdateListActivity activity = Robolectric.buildActivity(UpdateListActivity.class).setup().get();
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            assertTrue(TestDevice.await(() -> list.getChildCount() == 2));
            activity.findViewById(R.id.btn_download_all).performClick();

            // Both packages are downloaded whole, checked and handed to PackageInstaller.
            PackageInstaller installer = activity.getPackageManager().getPackageInstaller();
            assertTrue(TestDevice.await(() -> installer.getAllSessions().size() == 2));
            DownloadInfo notesInfo = DownloadManager.getInstance().getDownloadInfo("com.example.notes");
            File notesFile = new File(notesInfo.getDestFilePath());
            assertEquals(notes.length, notesFile.length());

            // The system reports each install; each record ends installed and its file is deleted.
            Map<String, Long> installed = new TreeMap<>();
            installed.put("com.example.clock", 12L);
            installed.put("com.example.notes", 4L);
            for (Map.Entry<String, Long> entry : installed.entrySet()) {
                TestDevice.install(entry.getKey(), entry.getKey(), entry.getValue());
                activity.sendBroadcast(new Intent("com.hihonor.systemappsupdater.ACTION_INSTALL_RESULT")
                        .setClass(activity, SilenceInstallResultReceiver.class)
                        .putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS)
                        .putExtra(PackageInstaller.EXTRA_PACKAGE_NAME, entry.getKey()));
            }
            for (String pkg : installed.keySet()) {
                assertTrue(pkg, TestDevice.await(() -> DownloadManager.getInstance().getDownloadInfo(pkg) == null
                        || DownloadManager.getInstance().getDownloadInfo(pkg).getStatus() == 2012));
            }
            assertTrue(TestDevice.await(() -> !notesFile.exists()));
            // Each install result is reported to analytics with its package.
            assertTrue(TestDevice.await(() -> HiAnalytics.pendingEvents().stream().anyMatch(event ->
                    event.startsWith(ReportManager.ReportEventIds.EVENT_INSTALL_SUCCESS + " ")
                            && event.contains("packageName=com.example.notes"))));
        }
    }
}

package com.hihonor.updater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageInstaller;

import com.hihonor.systemappsupdater.database.entity.AppInfo;
import com.hihonor.updater.testing.TestDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.AppInfoManager2;
import unnamed.DownloadManager;
import updateserver.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadRulesTest {
    @Test
    public void wrongSha256IsRefusedAndAMissingFileFails() throws Exception {
        try (UpdateServer server = new UpdateServer()) {
            TestDevice.readyToUpdate(server);
            TestDevice.install("com.example.notes", "Notes", 3);
            TestDevice.install("com.example.clock", "Clock", 10);
            UpdateServer.Release notes = new UpdateServer.Release("com.example.notes", "Notes", 4, "4.0", "x",
                    TestDevice.apk("com.example.notes", 4));
            notes.sha256 = "0000000000000000000000000000000000000000000000000000000000000000";
            server.add(notes);
            server.add(new UpdateServer.Release("com.example.clock", "Clock", 12, "12.0", "y",
                    TestDevice.apk("com.example.clock", 12)));

            List<AppInfo> offers = AppInfoManager2.getInstance().loadAppList(true);
            assertEquals(2, offers.size());
            // The clock's APK address has no file on the server (404).
            for (AppInfo offer : offers) {
                if (offer.getPkgName().equals("com.example.clock")) {
                    offer.setApkAddr(server.baseUrl() + "apk/missing.apk");
                }
            }
            DownloadManager.getInstance().startDownload2(offers.toArray(new AppInfo[0]));

            // The wrong checksum ends the install check as failed (2013), before any session.
            assertTrue(TestDevice.await(() -> DownloadManager.getInstance().getDownloadInfo("com.example.notes") != null
                    && DownloadManager.getInstance().getDownloadInfo("com.example.notes").getStatus() == 2013));
            // The missing file ends the download as failed (2006).
            assertTrue(TestDevice.await(() -> DownloadManager.getInstance().getDownloadInfo("com.example.clock") != null
                    && DownloadManager.getInstance().getDownloadInfo("com.example.clock").getStatus() == 2006));
            PackageInstaller installer = TestDevice.app().getPackageManager().getPackageInstaller();
            assertTrue(installer.getAllSessions().isEmpty());
        }
    }
}

package com.hihonor.updater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.hihonor.systemappsupdater.database.entity.AppInfo;
import com.hihonor.systemappsupdater.database.entity.DownloadInfo;
import com.hihonor.updater.testing.TestDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.AppInfoManager2;
import unnamed.DownloadManager;
import updateserver.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class StopTriggerTest {
    @Test
    public void losingTheNetworkPausesRunningDownloads() throws Exception {
        try (UpdateServer server = new UpdateServer()) {
            TestDevice.readyToUpdate(server);
            TestDevice.install("com.example.maps", "Maps", 3);
            server.slowDown(500);
            server.add(new UpdateServer.Release("com.example.maps", "Maps", 4, "4.0", "Faster sync",
                    TestDevice.apk("com.example.maps", 4)));
            List<AppInfo> offers = AppInfoManager2.getInstance().loadAppList(true);
            DownloadManager.getInstance().startDownload2(offers.toArray(new AppInfo[0]));
            assertTrue(TestDevice.await(() -> status() == 2004));

            TestDevice.offline();
            TestDevice.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            assertTrue(TestDevice.await(() -> status() == 2007));
            assertEquals(4203, info().getErrorCode());
        }
    }

    private static DownloadInfo info() {
        return DownloadManager.getInstance().getDownloadInfo("com.example.maps");
    }

    private static int status() {
        return info() == null ? 0 : info().getStatus();
    }
}

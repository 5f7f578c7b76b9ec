package com.hihonor.updater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hihonor.updater.config.AppConfigManager;
import com.hihonor.updater.testing.TestDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.SharedPrefsUtils;
import updateserver.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    @Test
    public void theFetchedConfigIsStoredEncryptedAndRead() throws Exception {
        try (UpdateServer server = new UpdateServer()) {
            server.putConfig("appConfigAll", "{\"support_update_min_battery\":\"35\"}");
            TestDevice.routeTo(server.baseUrl());
            TestDevice.userAllowsUpdates();
            TestDevice.onWifi();

            AppConfigManager.refreshConfigAsync();
            assertTrue(TestDevice.await(() -> AppConfigManager.getRetryCount() == 35));
            // What was stored is not plain text, and it is read back when the config is loaded again.
            assertFalse(SharedPrefsUtils.getString2(AppConfigManager.CONFIG_KEY, "").contains("min_battery"));
            assertEquals("35", AppConfigManager.INSTANCE.loadConfig().getSupportUpdateMinBattery());

            // Within the refresh interval nothing is fetched; once it has passed, a failed fetch
            // keeps the config it had.
            server.putConfig("appConfigAll", "{\"support_update_min_battery\":\"40\"}");
            AppConfigManager.doRefresh();
            server.failWith(500);
            SharedPrefsUtils.putLong2(AppConfigManager.REFRESH_TIME_KEY, 0L);
            AppConfigManager.doRefresh();
            assertTrue(TestDevice.await(() -> server.requests().size() == 2 && !AppConfigManager.refreshing));
            assertEquals(35, AppConfigManager.getRetryCount());
        }
    }
}

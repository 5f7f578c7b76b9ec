package com.hihonor.updater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hihonor.updater.config.AppConfigManager;
import com.hihonor.updater.testing.TestDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import updateserver.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    @Test
    public void theFetchedConfigIsStoredAndRead() throws Exception {
        try (UpdateServer server = new UpdateServer()) {
            server.putConfig("appConfigAll", "{\"support_update_min_battery\":\"35\"}");
            TestDevice.routeTo(server.baseUrl());
            TestDevice.userAllowsUpdates();
            TestDevice.onWifi();

            AppConfigManager.refreshConfigAsync();
            assertTrue(TestDevice.await(() -> AppConfigManager.getRetryCount() == 35));
            // What was stored is read back when the config is loaded again.
            assertEquals("35", AppConfigManager.INSTANCE.loadConfig().getSupportUpdateMinBattery());
        }
    }
}

package com.hihonor.updater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.hihonor.updater.receiver.WifiStateChangeReceiver;
import com.hihonor.updater.receiver.WifiStateChangeReceiverWithoutConditions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.GsonJsonParser;
import unnamed.HeaderParamsProvider;
import unnamed.NotificationUtils;
import unnamed.ReportManager;
import unnamed.ServiceLocator;
import unnamed.UpdaterState;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void applicationRunsBothInitializers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof UpdaterApplication);
        assertEquals(app, UpdaterState.getAppContext());

        // UpdaterModuleInitializer fills the four service slots.
        assertTrue(ServiceLocator.getFirst() instanceof ReportManager);
        assertTrue(ServiceLocator.getSecond() instanceof HeaderParamsProvider);
        assertTrue(ServiceLocator.getThird() instanceof GsonJsonParser);
        assertNotNull(ServiceLocator.getFourth());

        // AppInitializer creates the notification channels.
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        assertNotNull(nm.getNotificationChannel(NotificationUtils.DOWNLOAD_CHANNEL_ID));

        // The background part leaves exactly one of the two Wi-Fi receivers enabled.
        PackageManager pm = app.getPackageManager();
        ComponentName plain = new ComponentName(app, WifiStateChangeReceiver.class);
        ComponentName withoutConditions = new ComponentName(app, WifiStateChangeReceiverWithoutConditions.class);
        long deadline = System.currentTimeMillis() + 10_000;
        while ((pm.getComponentEnabledSetting(plain) == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
                || pm.getComponentEnabledSetting(withoutConditions) == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT)
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        boolean plainOn = pm.getComponentEnabledSetting(plain) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
        boolean otherOn = pm.getComponentEnabledSetting(withoutConditions) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
        assertTrue("exactly one Wi-Fi receiver enabled", plainOn ^ otherOn);
    }
}

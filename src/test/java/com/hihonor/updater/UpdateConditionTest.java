package com.hihonor.updater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobScheduler;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

import com.hihonor.updater.testing.TestDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import unnamed.SettingDataManager;
import unnamed.UpdateCondition;

@RunWith(RobolectricTestRunner.class)
public class UpdateConditionTest {
    @Test
    public void backgroundUpdatesNeedTheSwitchANetworkTheSettingAllowsBatteryAndACoolDevice() {
        TestDevice.userAllowsUpdates();
        BatteryManager battery = TestDevice.app().getSystemService(BatteryManager.class);
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
        ConnectivityManager cm = TestDevice.app().getSystemService(ConnectivityManager.class);

        SettingDataManager.getInstance().setDownloadSetting(0);
        assertEquals(4001, UpdateCondition.checkUpdateCondition());
        SettingDataManager.getInstance().setDownloadSetting(1);
        TestDevice.offline();
        assertEquals(4002, UpdateCondition.checkUpdateCondition());
        // Wi-Fi only (1) on a mobile network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        assertEquals(4003, UpdateCondition.checkUpdateCondition());
        // Any network (2) is allowed on it, until the battery runs low.
        SettingDataManager.getInstance().setDownloadSetting(2);
        assertEquals(0, UpdateCondition.checkUpdateCondition());
        // A thermal level above the configured one (2) refuses too.
        PowerManager power = TestDevice.app().getSystemService(PowerManager.class);
        shadowOf(power).setCurrentThermalStatus(PowerManager.THERMAL_STATUS_SEVERE);
        assertEquals(4005, UpdateCondition.checkUpdateCondition());
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 5);
        assertEquals(4004, UpdateCondition.checkUpdateCondition());
    }

    @Test
    public void withDownloadsOffAPowerBroadcastSchedulesNothing() throws Exception {
        TestDevice.userAllowsUpdates();
        TestDevice.onWifi();
        SettingDataManager.getInstance().setDownloadSetting(0);
        TestDevice.app().sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED)
                .setPackage(TestDevice.app().getPackageName()));
        JobScheduler scheduler = TestDevice.app().getSystemService(JobScheduler.class);
        assertFalse(TestDevice.await(() -> scheduler.getPendingJob(106) != null));
    }
}

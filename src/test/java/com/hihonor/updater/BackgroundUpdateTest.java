package com.hihonor.updater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.os.BatteryManager;

import com.hihonor.updater.service.AutoUpdateJobService;
import com.hihonor.updater.testing.TestDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import updateserver.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class BackgroundUpdateTest {
    @Test
    public void onPowerTheScheduledJobUpdatesWithoutTheUser() throws Exception {
        try (UpdateServer server = new UpdateServer()) {
            TestDevice.readyToUpdate(server);
            shadowOf(TestDevice.app().getSystemService(BatteryManager.class))
                    .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
            TestDevice.install("com.example.notes", "Notes", 3);
            server.add(new UpdateServer.Release("com.example.notes", "Notes", 4, "4.0", "Faster sync",
                    TestDevice.apk("com.example.notes", 4)));

            TestDevice.app().sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED)
                    .setPackage(TestDevice.app().getPackageName()));
            JobScheduler scheduler = TestDevice.app().getSystemService(JobScheduler.class);
            assertTrue(TestDevice.await(() -> scheduler.getPendingJob(106) != null));
            JobInfo job = scheduler.getPendingJob(106);
            assertEquals(106, job.getExtras().getInt("update_type"));

            // The system runs the job.
            JobParameters params = new JobParameters(null, null, job.getId(), job.getExtras(), null, null, 0,
                    false, false, false, null, null, null);
            AutoUpdateJobService service = Robolectric.buildService(AutoUpdateJobService.class).create().get();
            assertTrue(service.onStartJob(params));
            PackageInstaller installer = TestDevice.app().getPackageManager().getPackageInstaller();
            assertTrue(TestDevice.await(() -> installer.getAllSessions().size() == 1));
        }
    }
}

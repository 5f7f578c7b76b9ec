package com.hihonor.updater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.job.JobScheduler;
import android.content.Intent;

import com.hihonor.updater.receiver.AlarmTimerUpdateReceiver;
import com.hihonor.updater.testing.TestDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.UpdaterState;

@RunWith(RobolectricTestRunner.class)
public class AlarmTriggersTest {
    @Test
    public void eachAlarmTypeSchedulesItsJob() throws Exception {
        TestDevice.userAllowsUpdates();
        TestDevice.onWifi();
        JobScheduler scheduler = TestDevice.app().getSystemService(JobScheduler.class);
        // Alarm types 102 and 103 schedule job 105 and type 101 job 103, each with its start type.
        int[][] typeJobStart = {{102, 105, 1007}, {103, 105, 1012}, {101, 103, 1006}};
        for (int[] row : typeJobStart) {
            scheduler.cancelAll();
            TestDevice.app().sendBroadcast(new Intent(TestDevice.app(), AlarmTimerUpdateReceiver.class)
                    .putExtra("ALARM_TYPE_KEY", row[0]));
            assertTrue("alarm " + row[0], TestDevice.await(() -> scheduler.getPendingJob(row[1]) != null));
            assertEquals(row[1], scheduler.getPendingJob(row[1]).getExtras().getInt("update_type"));
            assertEquals(row[2], UpdaterState.getProcessStartType());
        }
    }
}

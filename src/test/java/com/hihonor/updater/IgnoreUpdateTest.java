package com.hihonor.updater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.updater.lib.R;
import com.hihonor.updater.testing.TestDevice;
import com.hihonor.updater.ui.UpdateListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.DbHelper;
import updateserver.UpdateServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class IgnoreUpdateTest {
    private static String name(RecyclerView list, int row) {
        return String.valueOf(((TextView) list.getChildAt(row).findViewById(R.id.tv_app_name)).getText());
    }

    @Test
    public void requestCarriesInstalledVersionsAndAnIgnoredVersionStaysHidden() throws Exception {
        try (UpdateServer server = new UpdateServer()) {
            TestDevice.routeTo(server.baseUrl());
            TestDevice.userAllowsUpdates();
            TestDevice.install("com.example.notes", "Notes", 3);
            TestDevice.install("com.example.clock", "Clock", 10);
            server.add(new UpdateServer.Release("com.example.notes", "Notes", 4, "4.0", "Faster sync",
                    TestDevice.apk("com.example.notes", 4)));
            server.add(new UpdateServer.Release("com.example.clock", "Clock", 12, "12.0", "New alarms",
                    TestDevice.apk("com.example.clock", 12)));

            UpdateListActivity activity = Robolectric.buildActivity(UpdateListActivity.class).setup().get();
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            assertTrue(TestDevice.await(() -> list.getChildCount() == 2));

            // The update-list request names each package with its installed version code.
            String updateRequest = server.requests().stream()
                    .filter(r -> r.startsWith("POST /updater/v1/update-list")).findFirst().orElse("");
            assertTrue(updateRequest, updateRequest.contains("\"packageName\":\"com.example.notes\",\"versionCode\":\"3\""));
            assertTrue(updateRequest, updateRequest.contains("\"packageName\":\"com.example.clock\",\"versionCode\":\"10\""));

            // Ignoring Notes removes its row and stores the ignored version.
            int notesRow = "Notes".equals(name(list, 0)) ? 0 : 1;
            list.getChildAt(notesRow).findViewById(R.id.tv_ignore_update).performClick();
            assertTrue(TestDevice.await(() -> list.getAdapter().getItemCount() == 1));
            assertTrue(TestDevice.await(() -> "4".equals(DbHelper.getInstance().getDatabase().appInfoDao()
                    .getAppDataByPkgName("com.example.notes").getIgnoreVerCode())));

            // Opened again, the list still leaves out the ignored version.
            UpdateListActivity again = Robolectric.buildActivity(UpdateListActivity.class).setup().get();
            RecyclerView list2 = again.findViewById(R.id.recyclerView);
            assertTrue(TestDevice.await(() -> list2.getChildCount() == 1));
            assertEquals("Clock", name(list2, 0));
        }
    }
}

package com.hihonor.updater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.updater.lib.R;
import com.hihonor.updater.testing.TestDevice;
import com.hihonor.updater.ui.UpdateListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import updateserver.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateListTest {
    private UpdateServer server;

    @Before
    public void setUp() throws Exception {
        server = new UpdateServer();
        TestDevice.routeTo(server.baseUrl());
        TestDevice.userAllowsUpdates();
    }

    @After
    public void tearDown() {
        server.close();
    }

    private static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    @Test
    public void listShowsTheAppsWithANewerVersion() throws Exception {
        TestDevice.install("com.example.notes", "Notes", 3);
        TestDevice.install("com.example.clock", "Clock", 10);
        TestDevice.install("com.example.maps", "Maps", 7);
        server.add(new UpdateServer.Release("com.example.notes", "Notes", 4, "4.0", "Faster sync",
                TestDevice.apk("com.example.notes", 4)));
        server.add(new UpdateServer.Release("com.example.clock", "Clock", 12, "12.0", "New alarms",
                TestDevice.apk("com.example.clock", 12)));
        server.add(new UpdateServer.Release("com.example.maps", "Maps", 7, "7.0", "Same",
                TestDevice.apk("com.example.maps", 7)));

        UpdateListActivity activity = Robolectric.buildActivity(UpdateListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertTrue(TestDevice.await(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2));

        assertEquals("Notes", text(list.getChildAt(0), R.id.tv_app_name));
        assertEquals("Clock", text(list.getChildAt(1), R.id.tv_app_name));
        assertEquals(View.GONE, activity.findViewById(R.id.layout_no_data).getVisibility());
    }
}

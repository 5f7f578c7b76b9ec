package com.hihonor.updater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.format.Formatter;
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
import org.robolectric.annotation.Config;

import updateserver.UpdateServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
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
        byte[] notes = TestDevice.apk("com.example.notes", 4);
        byte[] clock = TestDevice.apk("com.example.clock", 12);
        server.add(new UpdateServer.Release("com.example.notes", "Notes", 4, "4.0", "Faster sync", notes));
        server.add(new UpdateServer.Release("com.example.clock", "Clock", 12, "12.0", "New alarms", clock));
        server.add(new UpdateServer.Release("com.example.maps", "Maps", 7, "7.0", "Same",
                TestDevice.apk("com.example.maps", 7)));

        UpdateListActivity activity = Robolectric.buildActivity(UpdateListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertTrue(TestDevice.await(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2));

        // Each listed app shows its name, new version's size and description; the up-to-date app is absent.
        java.util.Map<String, String> rows = new java.util.TreeMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.put(text(row, R.id.tv_app_name), text(row, R.id.tv_app_size) + " | " + text(row, R.id.tv_app_desc));
            // A one-line description has nothing to expand, so the row keeps its ignore button.
            assertEquals(View.VISIBLE, row.findViewById(R.id.tv_ignore_update).getVisibility());
        }
        String notesSize = Formatter.formatFileSize(activity, notes.length);
        String clockSize = Formatter.formatFileSize(activity, clock.length);
        assertEquals("{Clock=" + clockSize + " | New alarms, Notes=" + notesSize + " | Faster sync}", rows.toString());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_no_data).getVisibility());
    }
}

package com.hihonor.updater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.updater.lib.R;
import com.hihonor.updater.testing.TestDevice;
import com.hihonor.updater.ui.UpdateListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import updateserver.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Test
    public void launcherShowsTitleAndEmptyStateWhenNothingIsNewer() throws Exception {
        try (UpdateServer server = new UpdateServer()) {
            TestDevice.routeTo(server.baseUrl());
            TestDevice.userAllowsUpdates();
            TestDevice.install("com.example.maps", "Maps", 7);
            server.add(new UpdateServer.Release("com.example.maps", "Maps", 7, "7.0", "Same",
                    TestDevice.apk("com.example.maps", 7)));

            UpdateListActivity activity = Robolectric.buildActivity(UpdateListActivity.class).setup().get();
            Toolbar toolbar = activity.findViewById(R.id.title_layout);
            assertEquals("App updates", String.valueOf(toolbar.getTitle()));

            TextView noData = activity.findViewById(R.id.layout_no_data);
            assertTrue(TestDevice.await(() -> noData.getVisibility() == View.VISIBLE));
            assertEquals("All apps are up to date", String.valueOf(noData.getText()));
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            assertEquals(0, list.getAdapter().getItemCount());
            assertEquals(View.GONE, activity.findViewById(R.id.layout_loading).getVisibility());
        }
    }
}

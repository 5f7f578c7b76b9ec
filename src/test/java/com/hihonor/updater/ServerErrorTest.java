package com.hihonor.updater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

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
public class ServerErrorTest {
    @Test
    public void serverErrorLeavesTheListEmpty() throws Exception {
        try (UpdateServer server = new UpdateServer()) {
            TestDevice.routeTo(server.baseUrl());
            TestDevice.userAllowsUpdates();
            TestDevice.install("com.example.notes", "Notes", 3);
            server.add(new UpdateServer.Release("com.example.notes", "Notes", 4, "4.0", "Faster sync",
                    TestDevice.apk("com.example.notes", 4)));
            server.failWith(500);

            UpdateListActivity activity = Robolectric.buildActivity(UpdateListActivity.class).setup().get();
            View noData = activity.findViewById(R.id.layout_no_data);
            assertTrue(TestDevice.await(() -> noData.getVisibility() == View.VISIBLE));
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            assertEquals(0, list.getAdapter().getItemCount());
            assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("POST /updater/v1/prepare-list")));
        }
    }
}

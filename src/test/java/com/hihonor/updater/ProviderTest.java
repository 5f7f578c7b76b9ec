package com.hihonor.updater;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.hihonor.updater.testing.TestDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import updateserver.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class ProviderTest {
    @Test
    public void anAppAsksForItsOwnUpdate() throws Exception {
        try (UpdateServer server = new UpdateServer()) {
            TestDevice.routeTo(server.baseUrl());
            TestDevice.userAllowsUpdates();
            TestDevice.onWifi();
            TestDevice.install("com.example.notes", "Notes", 3);
            server.add(new UpdateServer.Release("com.example.notes", "Notes", 4, "4.0", "Faster sync",
                    TestDevice.apk("com.example.notes", 4)));
            Bundle answer = TestDevice.callProvider("com.example.notes", "queryAppUpdateInfo", "com.example.notes");
            assertEquals(0, answer.getInt("resultCode"));
            assertEquals("4", answer.getString("versionCode"));
            assertEquals("4.0", answer.getString("versionName"));
        }
    }
}

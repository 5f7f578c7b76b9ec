package com.hihonor.updater;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.hihonor.updater.testing.TestDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import updateserver.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class ProviderRulesTest {
    @Test
    public void anAllowedStoreAsksAboutOtherAppsAndOthersAreRefused() throws Exception {
        try (UpdateServer server = new UpdateServer()) {
            TestDevice.readyToUpdate(server);
            TestDevice.install("com.example.store", "Store", 1);
            TestDevice.install("com.example.other", "Other", 1);
            TestDevice.install("com.example.notes", "Notes", 3);
            TestDevice.install("com.example.clock", "Clock", 10);
            server.allowCaller("com.example.store");
            server.add(new UpdateServer.Release("com.example.notes", "Notes", 4, "4.0", "Faster sync",
                    TestDevice.apk("com.example.notes", 4)));

            Bundle offer = TestDevice.callProvider("com.example.store", "queryOtherAppUpdateInfo", "com.example.notes");
            assertEquals(0, offer.getInt("resultCode"));
            assertEquals("4", offer.getString("versionCode"));
            // An app the catalogue has nothing newer for.
            assertEquals(1, TestDevice.callProvider("com.example.store", "queryOtherAppUpdateInfo",
                    "com.example.clock").getInt("resultCode"));
            // A caller that is not on the server's list.
            assertEquals(21, TestDevice.callProvider("com.example.other", "queryOtherAppUpdateInfo",
                    "com.example.notes").getInt("resultCode"));
        }
    }
}

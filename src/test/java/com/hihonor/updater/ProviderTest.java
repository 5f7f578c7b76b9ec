package com.hihonor.updater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Bundle;

import com.hihonor.updater.testing.TestDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.CallbackPayload;
import unnamed.IUpdateCallback;
import updateserver.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class ProviderTest {
    @Test
    public void anAppAsksForItsOwnUpdateThenUpdatesAndFollowsIt() throws Exception {
        try (UpdateServer server = new UpdateServer()) {
            TestDevice.readyToUpdate(server);
            TestDevice.install("com.example.notes", "Notes", 3);
            server.add(new UpdateServer.Release("com.example.notes", "Notes", 4, "4.0", "Faster sync",
                    TestDevice.apk("com.example.notes", 4)));
            Bundle answer = TestDevice.callProvider("com.example.notes", "queryAppUpdateInfo", "com.example.notes");
            assertEquals(0, answer.getInt("resultCode"));
            assertEquals("4", answer.getString("versionCode"));
            assertEquals("4.0", answer.getString("versionName"));

            List<String> pushes = new CopyOnWriteArrayList<>();
            Bundle extras = new Bundle();
            extras.putString("packageName", "com.example.notes");
            extras.putBinder("updateListener", new IUpdateCallback.Stub() {
                @Override
                public void onCommand(int command, String data) {
                    pushes.add(command + " " + data);
                }

                @Override
                public void onRegister(CallbackPayload payload) {
                }

                @Override
                public void onResult(int code, Bundle result) {
                }
            });
            Bundle started = TestDevice.app().getContentResolver().call(
                    Uri.parse("content://com.hihonor.systemappsupdater.provider"), "updateAndMonitorProgress", null, extras);
            assertEquals(0, started.getInt("resultCode"));
            // The app hears its download's progress (6100) until the package is handed to install.
            assertTrue(TestDevice.await(() -> String.valueOf(pushes).contains("6100")
                    && TestDevice.app().getPackageManager().getPackageInstaller().getAllSessions().size() == 1));
        }
    }
}

package com.hihonor.updater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.hihonor.updater.provider.AppUpdateProvider;
import com.hihonor.updater.testing.TestDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.SettingDataManager;

@RunWith(RobolectricTestRunner.class)
public class ProviderErrorsTest {
    @Test
    public void callsThatCannotBeServedGetTheirResultCodes() {
        TestDevice.userAllowsUpdates();
        TestDevice.install("com.example.notes", "Notes", 3);
        assertEquals(2, codeFor("", "com.example.notes"));
        // A query without extras is refused, and no call is left counted as running.
        assertEquals(2, TestDevice.callProvider("com.example.notes", "queryAppUpdateInfo", (android.os.Bundle) null)
                .getInt("resultCode"));
        assertFalse(AppUpdateProvider.hasActiveCalls());
        assertEquals(15, codeFor("noSuchMethod", "com.example.notes"));
        // A package that is not the caller's own.
        assertEquals(16, codeFor("queryAppUpdateInfo", "com.example.clock"));
        // The agreement is not signed and the caller did not ask to show it.
        SettingDataManager.getInstance().setDownloadSetting(0);
        assertEquals(6, codeFor("queryAppUpdateInfo", "com.example.notes"));
    }

    /** The result code of a call by the notes app. */
    private static int codeFor(String method, String pkg) {
        return TestDevice.callProvider("com.example.notes", method, pkg).getInt("resultCode");
    }
}

package com.hihonor.updater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.RadioGroup;

import com.hihonor.updater.lib.R;
import com.hihonor.updater.testing.TestDevice;
import com.hihonor.updater.ui.OpenSourceActivity;
import com.hihonor.updater.ui.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void settingShowsTheModeStoresTheChoiceAndOpensTheLicence() throws Exception {
        TestDevice.userAllowsUpdates();
        Intent open = new Intent(TestDevice.app(), SettingActivity.class).putExtra("extra_open_by_self", true);
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class, open).setup();
        SettingActivity activity = controller.get();
        RadioGroup group = activity.findViewById(R.id.radio_group);
        assertEquals(R.id.rbt_wifi_auto_download, group.getCheckedRadioButtonId());

        activity.findViewById(R.id.rbt_off_auto_download).performClick();
        assertEquals(0, Settings.System.getInt(activity.getContentResolver(), "sys_update_service_state"));
        activity.findViewById(R.id.rbt1_auto_download).performClick();
        assertEquals(2, Settings.System.getInt(activity.getContentResolver(), "sys_update_service_state"));

        activity.findViewById(R.id.tv_open_source_statement).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OpenSourceActivity.class.getName(), next.getComponent().getClassName());
        OpenSourceActivity licence = Robolectric.buildActivity(OpenSourceActivity.class, next).setup().get();
        WebView web = licence.findViewById(R.id.webView);
        assertTrue(TestDevice.await(() -> "file:///android_asset/open_source_license.html"
                .equals(shadowOf(web).getLastLoadedUrl())));
    }
}

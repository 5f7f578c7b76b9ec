package com.hihonor.updater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.hihonor.updater.testing.TestDevice;
import com.hihonor.updater.ui.AgreementSignActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AgreementSignManager;

@RunWith(RobolectricTestRunner.class)
public class AgreementTest {
    @Test
    public void waitersAreReleasedByCloseWithoutConsentAndByConfirmWithIt() throws Exception {
        Locale.setDefault(Locale.CHINA);
        Settings.System.putInt(TestDevice.app().getContentResolver(), "device_provisioned", 1);
        Settings.System.putInt(TestDevice.app().getContentResolver(), "sys_update_service_state", 0);

        AtomicBoolean ranAfterClose = new AtomicBoolean();
        Thread closed = waiter(ranAfterClose);
        answer(closed, DialogInterface.BUTTON_NEGATIVE);
        closed.join(10_000);
        assertFalse(closed.isAlive());
        assertFalse(ranAfterClose.get());
        assertEquals(0, Settings.System.getInt(TestDevice.app().getContentResolver(), "sys_update_service_state"));

        AtomicBoolean ranAfterConfirm = new AtomicBoolean();
        Thread confirmed = waiter(ranAfterConfirm);
        answer(confirmed, DialogInterface.BUTTON_POSITIVE);
        confirmed.join(10_000);
        assertTrue(ranAfterConfirm.get());
        assertEquals(1, Settings.System.getInt(TestDevice.app().getContentResolver(), "sys_update_service_state"));
    }

    private static Thread waiter(AtomicBoolean ran) {
        Thread thread = new Thread(() -> AgreementSignManager.getInstance().runIfAgreed(() -> ran.set(true)));
        thread.start();
        return thread;
    }

    /** Once the waiter has opened the agreement page and waits, the user answers there. */
    private static void answer(Thread waiter, int button) throws Exception {
        assertTrue(TestDevice.await(() -> waiter.getState() == Thread.State.WAITING));
        Intent started = shadowOf(TestDevice.app()).getNextStartedActivity();
        assertEquals(AgreementSignActivity.class.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(AgreementSignActivity.class, started).setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/*
 * Shows a download-setting dialog in its own task over a dimmed theme and closes itself on
 * confirm, cancel, dismiss, leaving the foreground or small fold mode. Every exit goes through
 * closeSignPage, which asks AgreementSignManager to unlock with no delay and removes the task;
 * onStart instead schedules the unlock after LOCK_TIMEOUT_MILLIS. SignPageHolder has all pages
 * detached both before launch and in onCreate, then this instance attached. The instrumentation
 * calls wrap the lifecycle and input callbacks without changing their results.
 */
package com.hihonor.updater.ui

import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import com.hihonor.systemappsupdater.base.BaseActivity
import com.hihonor.updater.lib.R
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import unnamed.AgreementSignManager
import unnamed.DeviceUtils
import unnamed.DialogBuilder
import unnamed.DownCheckUtils
import unnamed.Logger2
import unnamed.SettingDataManager
import unnamed.SignPageHolder
import unnamed.UpdaterState

@NBSInstrumented
class AgreementSignActivity : BaseActivity() {
    companion object {
        private const val TAG = "AgreementSignActivity"

        /**
         * Starts from the application context, which needs FLAG_ACTIVITY_NEW_TASK; any failure is
         * logged and never thrown to the caller.
         */
        fun start() {
            try {
                Logger2.i(TAG, "start")
                SignPageHolder.detachAllPages()
                val context = UpdaterState.appContext
                val intent = Intent(context, AgreementSignActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (e: Throwable) {
                Logger2.e(TAG, "start page error", e)
            }
        }
    }

    private var dialog: Dialog? = null

    /**
     * Can run more than once for one page, for example from onConfirm and then again from onStop.
     */
    private fun closeSignPage() {
        AgreementSignManager.getInstance().scheduleUnlock(0L)
        finishAndRemoveTask()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun getLayoutId(): Int {
       return R.layout.updater_activity_transfer
    }

    override fun initViews() {
        // The dialog is only built when DownCheckUtils reports the mode disabled; otherwise the
        // page closes at once.
        if (!DownCheckUtils.isModeDisabled()) {
            closeSignPage()
            return
        }
        // The theme is set before the dialog is created from this activity.
        setTheme(R.style.DialogActivityDim)
        this.dialog = DialogBuilder.create(this, object : DialogBuilder.Callback2 {

            override fun onConfirm() {
                // Confirm writes download setting 1 before closing; cancel closes without changing
                // it.
                SettingDataManager.getInstance().setDownloadSetting(1)
                // The dismiss listener is cleared so closing the page does not run closeSignPage a
                // second time through it.
                dialog?.setOnDismissListener(null)
                closeSignPage()
            }

            override fun onCancel() {
                dialog?.setOnDismissListener(null)
                closeSignPage()
            }
        })
        // Covers dismissals that skip both buttons, such as back or an outside touch, which
        // setCancelable(true) allows.
        dialog?.setOnDismissListener { closeSignPage() }
        dialog?.setCancelable(true)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The full configuration is logged only when UpdaterState.isAlarmEnabled() is true,
        // otherwise an empty string.
        Logger2.i(TAG, "onConfigurationChanged ${if (UpdaterState.isAlarmEnabled()) newConfig else ""}")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        // Detaching first leaves this instance as the only attached sign page.
        SignPageHolder.detachAllPages()
        SignPageHolder.attachSignPage(this)
        val isSmallFoldDeviceAndFoldMode = DeviceUtils.isSmallFoldMode()
        Logger2.i(TAG, "isSmallFoldDeviceAndFoldMode=$isSmallFoldDeviceAndFoldMode")
        // onCreate still completes after this call, so closing here does not skip the
        // instrumentation end call.
        if (isSmallFoldDeviceAndFoldMode) {
            closeSignPage()
        }
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onDestroy() {
        super.onDestroy()

        // The listener is removed before dismiss so destroying the activity does not call
        // closeSignPage again.
        dialog?.setOnDismissListener(null)
        dialog?.dismiss()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        // 两分钟
        AgreementSignManager.getInstance().scheduleUnlock(AgreementSignManager.LOCK_TIMEOUT_MILLIS)
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
        // Leaving the foreground always closes the page, so it never waits in the background.
        closeSignPage()
    }
}

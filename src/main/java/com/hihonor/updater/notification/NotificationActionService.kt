/*
 * Receives notification button intents and reads the target package and click action from their
 * extras. Update-notification actions go to UpdateNotificationClickHandler and
 * install-notification actions go to InstallNotificationClickHandler. Android runs onCreate before
 * onStartCommand, so UpdaterState is initialized before any click is handled. Intents missing
 * either extra, or carrying an unknown action, are ignored.
 */
package com.hihonor.updater.notification

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.text.TextUtils
import unnamed.InstallNotificationClickHandler
import unnamed.Logger2
import unnamed.SafeIntent
import unnamed.UpdateNotificationClickHandler
import unnamed.UpdaterState

class NotificationActionService : Service() {
    /**
     * Returning null means the service can only be started; binding to it gives no interface.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate();
        // 确保已完成 State 的初始化
        UpdaterState.init(this)
        Logger2.i(TAG,"onCreate")
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger2.i(TAG,"onDestroy")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger2.i(TAG,"onStartCommand")
        Logger2.d(TAG,"onStartCommand intent=$intent")
        handleNotificationClick(intent)
        // The superclass result is START_STICKY on current target SDKs, so the system may restart
        // the service with a null intent, which handleNotificationClick ignores.
        return super.onStartCommand(intent, flags, startId)
    }

    fun handleNotificationClick(intent: Intent?) {
        if (intent == null) {
            return
        }
        val safeIntent = SafeIntent(intent)
        val packageName = safeIntent.getStringExtra2("notification_click_package")
        val clickAction = safeIntent.getStringExtra2("notification_click_action")
        Logger2.d(TAG,"handleNotificationClick packageName=$packageName action=$clickAction")
        // TextUtils.isEmpty treats null and "" alike, so both extras must be non-empty.
        if (TextUtils.isEmpty(clickAction) || TextUtils.isEmpty(packageName)) {
            return
        }
        // Both update actions go to the same handler, which receives the action string to tell
        // them apart.
        when (clickAction) {
            "update_notification_click_control_btn" -> {
                // 点击控制按钮
                UpdateNotificationClickHandler.onReceiveAction(packageName, clickAction)
            }

            "update_notification_click_cancel_btn" -> {
                // 点击取消按钮
                UpdateNotificationClickHandler.onReceiveAction(packageName, clickAction)
            }

            "install_notification_click_control_btn", "install_notification_click_cancel_btn" -> {
                // 点击安装通知的控制或取消按钮
                InstallNotificationClickHandler.onReceiveAction2(packageName, clickAction)
            }

            else -> {}
        }
    }

    companion object {
        const val TAG = "NotificationActionService"
    }

}

/*
 * Sets up the app process in two lifecycle steps that both feed the shared UpdaterState.
 * attachBaseContext runs first: it applies the debug switch to UpdaterState flags, starts logging,
 * attaches AppBootstrap and registers two initializers. onCreate runs later and calls
 * UpdaterState.init with this instance, so both initializers are already registered by then. Each
 * callback is wrapped in begin and end instrumentation calls.
 */
package com.hihonor.updater;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import unnamed.ActivityTracker;
import unnamed.AppBootstrap;
import unnamed.AppInitializer;
import unnamed.BuildConfig7;
import unnamed.Logger2;
import unnamed.UpdaterModuleInitializer;
import unnamed.UpdaterState;

@NBSInstrumented
public class UpdaterApplication extends Application {
    public static final String TAG = "UpdaterApplication";

    @Override
    public void attachBaseContext(Context base) {
        // The begin call comes before super and the end call comes last, so the whole method body
        // is measured.
        NBSAppInstrumentation.attachBaseContextBeginIns(base);
        super.attachBaseContext(base);
        // isDebugMode returns the constant false, so the alarm flag and the foreground flag are
        // both set to false here.
        boolean debugEnabled = isDebugEnabled();
        UpdaterState.setAlarmEnabled(debugEnabled);
        UpdaterState.setInForeground(isDebugMode());
        // Logging is initialized before the first Logger2.info call below.
        Logger2.init("SystemAppsUpdater", BuildConfig7.BUILD_NUMBER, debugEnabled);
        Logger2.info(TAG, "attachBaseContext() inlandProduct_release_16.0.17.307, commit=a8983b9d");
        AppBootstrap.attach(this);
        UpdaterState.addInitializer(new AppInitializer());
        UpdaterState.addInitializer(new UpdaterModuleInitializer());
        NBSAppInstrumentation.attachBaseContextEndIns();
    }

    public final boolean isDebugEnabled() {
        return isDebugMode();
    }

    /**
     * Final, so subclasses cannot change the false result that attachBaseContext relies on.
     */
    public final boolean isDebugMode() {
        return false;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger2.debug(TAG, "onConfigurationChanged newConfig=" + newConfig);
        // Runs after super, so the framework finishes handling the new configuration before the
        // RTL state is refreshed.
        UpdaterState.refreshRtl();
    }

    @Override
    public void onCreate() {
        NBSAppInstrumentation.applicationCreateBeginIns();
        super.onCreate();
        Logger2.info(TAG, "onCreate()");
        // Runs after super.onCreate, once the attachBaseContext setup above has completed.
        UpdaterState.init(this);
        ActivityTracker.INSTANCE.register(this);
        NBSAppInstrumentation.applicationCreateEndIns();
    }
}

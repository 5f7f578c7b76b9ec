package com.hihonor.updater.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;

import com.hihonor.framework.network.grs.GrsClient;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import unnamed.ContextInitializer;

/**
 * The device a test or the start harness plays: installed apps, finished setup, the user's
 * update setting, the route to the stand-in update server, and APK files made by aapt.
 */
public final class TestDevice {
    private TestDevice() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Setup has finished and the user allowed automatic updates over Wi-Fi (setting 1). */
    public static void userAllowsUpdates() {
        Settings.System.putInt(app().getContentResolver(), "device_provisioned", 1);
        Settings.System.putInt(app().getContentResolver(), "sys_update_service_state", 1);
    }

    public static void install(String pkg, String label, long versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.setLongVersionCode(versionCode);
        info.versionName = "v" + versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.name = label;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.enabled = true;
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    /** Points the app's update host at the server through the route service's setting. */
    public static void routeTo(String baseUrl) {
        GrsClient.put(ContextInitializer.UPDATE_SERVICE, ContextInitializer.ROOT_KEY, baseUrl);
    }

    /** An APK file of the package and version, made by Debian's aapt from a manifest alone. */
    public static byte[] apk(String pkg, long versionCode) throws Exception {
        File dir = Files.createTempDirectory("apk").toFile();
        File manifest = new File(dir, "AndroidManifest.xml");
        Files.write(manifest.toPath(), ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\""
                + " package=\"" + pkg + "\" android:versionCode=\"" + versionCode + "\""
                + " android:versionName=\"v" + versionCode + "\"><application/></manifest>")
                .getBytes(StandardCharsets.UTF_8));
        File apk = new File(dir, "app.apk");
        Process process = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(),
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", apk.getPath())
                .redirectErrorStream(true).start();
        if (process.waitFor() != 0) {
            throw new IllegalStateException(new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        }
        return Files.readAllBytes(apk.toPath());
    }

    /** Runs the main looper until the condition holds or ten seconds pass. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }
}

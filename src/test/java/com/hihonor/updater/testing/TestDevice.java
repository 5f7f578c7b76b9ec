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
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The device is on a connected Wi-Fi network. */
    public static void onWifi() {
        android.net.ConnectivityManager cm = app().getSystemService(android.net.ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0,
                true, android.net.NetworkInfo.State.CONNECTED));
    }

    /** No network is connected. */
    public static void offline() {
        shadowOf(app().getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /** External storage is mounted with 1 GB free. */
    public static void hasFreeStorage() {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        File dir = android.os.Environment.getExternalStorageDirectory();
        dir.mkdirs();
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(dir, android.os.Environment.MEDIA_MOUNTED);
        org.robolectric.shadows.ShadowStatFs.registerStats(dir, 262144, 262144, 262144);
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

    /** Updates are allowed, Wi-Fi is up, storage is free and the app's update host is the server. */
    public static void readyToUpdate(updateserver.UpdateServer server) {
        routeTo(server.baseUrl());
        userAllowsUpdates();
        onWifi();
        hasFreeStorage();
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
        // Signed like a release (JAR signature with a throw-away key), since the installer
        // reads the package's certificates.
        File keystore = new File(dir, "test.jks");
        run("keytool", "-genkeypair", "-keystore", keystore.getPath(), "-storepass", "testpass",
                "-keypass", "testpass", "-alias", "test", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "3650", "-dname", "CN=Test");
        run("jarsigner", "-keystore", keystore.getPath(), "-storepass", "testpass", "-keypass", "testpass",
                "-sigalg", "SHA256withRSA", "-digestalg", "SHA-256", apk.getPath(), "test");
        return Files.readAllBytes(apk.toPath());
    }

    private static void run(String... command) throws Exception {
        String javaBin = System.getProperty("java.home") + File.separator + "bin" + File.separator;
        command[0] = new File(javaBin + command[0]).exists() ? javaBin + command[0] : command[0];
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) {
            throw new IllegalStateException(String.join(" ", command) + ": " + output);
        }
    }

    /** Runs the main looper until the condition holds or twenty seconds (slow machines) pass. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                if (condition.getAsBoolean()) {
                    return true;
                }
            } catch (RuntimeException readWhileTheAppWrote) {
                // Robolectric's shadows are not thread-safe; the next look sees settled state.
            }
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    /** Incoming binder calls come from the app {@code callerPkg}. */
    public static void callAs(String callerPkg) {
        int uid = 10_000 + Math.abs(callerPkg.hashCode() % 10_000);
        shadowOf(app().getPackageManager()).setPackagesForUid(uid, callerPkg);
        org.robolectric.shadows.ShadowBinder.setCallingUid(uid);
    }

    /** Binds UpdaterService as the process {@code process} does. */
    public static unnamed.IUpdaterService bindUpdater(String process) {
        android.content.Intent bind = new android.content.Intent(app(),
                com.hihonor.updater.third.remote.UpdaterService.class).putExtra("call_process_name", process);
        return (unnamed.IUpdaterService) org.robolectric.Robolectric.buildService(
                com.hihonor.updater.third.remote.UpdaterService.class, bind).create().get().onBind(bind);
    }

    /** Sends a command to the bound service as {@code process} and returns its answer, "code value". */
    public static String command(unnamed.IUpdaterService service, String process, int command, String data)
            throws Exception {
        java.util.List<String> replies = new java.util.concurrent.CopyOnWriteArrayList<>();
        service.dispatchCommand(process, command, data, new unnamed.ResponseInterface.Stub() {
            @Override
            public void onResponse(int code, String value) {
                replies.add(code + " " + value);
            }
        });
        if (!await(() -> !replies.isEmpty())) {
            throw new AssertionError("no answer to command " + command);
        }
        return replies.get(0);
    }

    /** Calls AppUpdateProvider as the app {@code callerPkg} would, asking about {@code pkg}. */
    public static android.os.Bundle callProvider(String callerPkg, String method, String pkg) {
        android.os.Bundle extras = new android.os.Bundle();
        extras.putString("packageName", pkg);
        return callProvider(callerPkg, method, extras);
    }

    /** A call to the provider from the app {@code callerPkg}, as the system makes it. */
    public static android.os.Bundle callProvider(String callerPkg, String method, android.os.Bundle extras) {
        callAs(callerPkg);
        android.net.Uri uri = android.net.Uri.parse("content://com.hihonor.systemappsupdater.provider");
        try (android.content.ContentProviderClient client =
                app().getContentResolver().acquireContentProviderClient(uri)) {
            shadowOf(client.getLocalContentProvider()).setCallingPackage(callerPkg);
        }
        return app().getContentResolver().call(uri, method, null, extras);
    }
}

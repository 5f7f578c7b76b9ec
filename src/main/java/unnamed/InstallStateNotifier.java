package unnamed;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The packages in each stage of an update in this process: target apps (whose update another
 * app asked for) and the installs waiting for them, installs running and finished, the user's
 * choices on the update list.
 */
public final class InstallStateNotifier {
    public static final InstallStateNotifier INSTANCE = new InstallStateNotifier();

    /** A set of package names that any thread may read and change. */
    public static final class PackageSet {
        private final Set<String> packages = ConcurrentHashMap.newKeySet();

        public void add(String pkgName) {
            if (pkgName != null) {
                packages.add(pkgName);
            }
        }

        public void remove(String pkgName) {
            if (pkgName != null) {
                packages.remove(pkgName);
            }
        }

        public boolean contains(String pkgName) {
            return pkgName != null && packages.contains(pkgName);
        }

        public void clearState(String pkgName) {
            remove(pkgName);
        }

        public void markStart(String pkgName) {
            add(pkgName);
        }

        public void markEnd(String pkgName) {
            remove(pkgName);
        }

        public boolean isEmpty() {
            return packages.isEmpty();
        }

        public HashSet<String> getPackages() {
            return new HashSet<>(packages);
        }
    }

    /** Target apps: their download keeps going where others pause, and gets a notification. */
    public static final PackageSet targetApps = new PackageSet();
    /** Target apps whose install result is awaited. */
    public static final PackageSet pendingTargetApps = new PackageSet();
    /** Target apps whose progress notification is shown. */
    public static final PackageSet trackedPackages = new PackageSet();
    /** Packages installed by this process. */
    public static final PackageSet installedPackages = new PackageSet();
    public static final PackageSet completedPackages = installedPackages;
    public static final PackageSet completedApps = installedPackages;
    /** Installs running now. */
    public static final PackageSet stateHolder = new PackageSet();
    public static final PackageSet installingPackages = stateHolder;
    /** Installs the user asked for from a notification: they skip the install conditions. */
    public static final PackageSet FORCE_INSTALL = new PackageSet();
    /** Target apps downloading or waiting to be installed. */
    public static final PackageSet INSTALL_WAIT = pendingTargetApps;
    /** Target apps and forced installs meet the install conditions whatever the device state. */
    public static final ConditionChecker conditionHolder = new ConditionChecker();

    private InstallStateNotifier() {
    }

    public void notifyDownloadStart(String pkgName) {
        if (targetApps.contains(pkgName)) {
            pendingTargetApps.add(pkgName);
            trackedPackages.add(pkgName);
        }
    }

    public void onInstallClicked(String pkgName) {
        FORCE_INSTALL.add(pkgName);
    }

    public boolean isForceInstall(String pkgName) {
        return FORCE_INSTALL.contains(pkgName);
    }

    public void clearForceInstall(String pkgName) {
        FORCE_INSTALL.remove(pkgName);
    }

    public boolean isInstalled(String pkgName) {
        return installedPackages.contains(pkgName);
    }

    public boolean isAllInstallFinished() {
        return stateHolder.isEmpty();
    }

    public String getSdkVersion(String pkgName) {
        return TargetAppRegistry.SdkVersions.get(pkgName);
    }

    public static final class ConditionChecker {
        public static boolean isConditionMet(String pkgName) {
            return targetApps.contains(pkgName) || FORCE_INSTALL.contains(pkgName);
        }
    }

    /** Target apps may download over mobile data when their app allowed it. */
    public static final class InstallStateCallback {
        private InstallStateCallback() {
        }

        public static boolean isMobileDownloadAllowed(String pkgName) {
            return TargetAppRegistry.MobileNetPermission.isAllowed(pkgName);
        }
    }

    /** Updates the user started from the list. */
    public static final class ManualUpdate {
        private static final PackageSet SET = new PackageSet();

        private ManualUpdate() {
        }

        public static void add(String pkgName) {
            SET.add(pkgName);
        }

        public static void remove(String pkgName) {
            SET.remove(pkgName);
        }

        public static boolean contains(String pkgName) {
            return SET.contains(pkgName);
        }
    }

    /** Updates the user tried again after a failure. */
    public static final class RetryUpdate {
        private static final PackageSet SET = new PackageSet();

        private RetryUpdate() {
        }

        public static void add(String pkgName) {
            SET.add(pkgName);
        }

        public static boolean contains(String pkgName) {
            return SET.contains(pkgName);
        }
    }

    /** Apps the user agreed to download over mobile data. */
    public static final class MeteredConfirm {
        private static final PackageSet SET = new PackageSet();

        private MeteredConfirm() {
        }

        public static boolean isConfirmed(String pkgName) {
            return SET.contains(pkgName);
        }

        public static void setConfirmed(String pkgName) {
            SET.add(pkgName);
        }
    }

    /** Apps queued by "update all" until their download starts. */
    public static final class PendingTracker {
        private static final PackageSet SET = new PackageSet();

        private PendingTracker() {
        }

        public static void markPending(String pkgName) {
            SET.add(pkgName);
        }

        public static boolean isPending(String pkgName) {
            return SET.contains(pkgName);
        }
    }

    /** A deep link names an app: its SDK version is kept and the pair is reported. */
    public static final class StateReporter {
        private StateReporter() {
        }

        public static void report(String pkgName, String sdkVersion) {
            TargetAppRegistry.SdkVersions.save(pkgName, sdkVersion);
            ReportManager.getInstance().reportPair(pkgName, sdkVersion);
        }
    }

    /** Apps the user already confirmed on the mobile-data dialog of "update all". */
    public static final class IgnoreRecord {
        private static final PackageSet SET = new PackageSet();

        private IgnoreRecord() {
        }

        public static boolean isAllIgnored(List<String> pkgNames) {
            for (String pkg : pkgNames) {
                if (!SET.contains(pkg)) {
                    return false;
                }
            }
            return true;
        }

        public static void markIgnored(List<String> pkgNames) {
            for (String pkg : pkgNames) {
                SET.add(pkg);
            }
        }
    }
}

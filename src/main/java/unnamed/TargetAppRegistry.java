package unnamed;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What other apps told this one about their own updates: their SDK versions, whether they may
 * download over mobile data, and which updates they started themselves.
 */
public final class TargetAppRegistry {
    private TargetAppRegistry() {
    }

    public static final class SdkVersions {
        private static final Map<String, String> VERSIONS = new ConcurrentHashMap<>();

        private SdkVersions() {
        }

        public static void save(String pkgName, String sdkVersion) {
            if (pkgName != null && sdkVersion != null) {
                VERSIONS.put(pkgName, sdkVersion);
            }
        }

        public static String get(String pkgName) {
            return pkgName == null ? null : VERSIONS.get(pkgName);
        }
    }

    /** Apps that allowed their update to download over mobile data. */
    public static final class MobileNetPermission {
        private static final Set<String> ALLOWED = ConcurrentHashMap.newKeySet();

        private MobileNetPermission() {
        }

        public static boolean isAllowed(String pkgName) {
            return pkgName != null && ALLOWED.contains(pkgName);
        }

        public static void allow(String pkgName) {
            ALLOWED.add(pkgName);
        }

        public static void disallow(String pkgName) {
            ALLOWED.remove(pkgName);
        }
    }

    /** Updates an app started itself through the SDK; they become target apps. */
    public static final class SdkInitiatedUpdates {
        static final Set<String> PACKAGES = ConcurrentHashMap.newKeySet();

        private SdkInitiatedUpdates() {
        }

        public static void add(String pkgName) {
            PACKAGES.add(pkgName);
            InstallStateNotifier.targetApps.add(pkgName);
        }

        public static boolean contains(String pkgName) {
            return pkgName != null && PACKAGES.contains(pkgName);
        }
    }

    public static final class SdkInitiatedUpdateCleaner {
        private SdkInitiatedUpdateCleaner() {
        }

        public static void remove(String pkgName) {
            SdkInitiatedUpdates.PACKAGES.remove(pkgName);
        }
    }
}

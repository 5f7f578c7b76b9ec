/*
 * Remembers which package-installer session belongs to which package and asks the platform
 * PackageInstaller about those sessions. Package names map to session ids in a private
 * SharedPreferences file. The preferences and a single Editor are created lazily on first use and
 * shared by every call, so addSession and removeSession write through that one editor and apply
 * it. findPackageName and removeSessionById reverse the mapping by scanning every stored entry.
 * isAppInstalling checks whether the platform session for the stored id is committed, and
 * isPackageStagedReady scans the platform's staged sessions for one ready to be applied.
 */
package unnamed;

import kotlin.jvm.internal.SourceDebugExtension;

import kotlin.Lazy;
import kotlin.LazyKt;
import org.koin.java.KoinJavaComponent;

import kotlin.Metadata;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInstaller;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SourceDebugExtension("SMAP\nInstallSessionManager.kt\nKotlin\n*S Kotlin\n*F\n+ 1 InstallSessionManager.kt\ncom/hihonor/updater/manager/InstallSessionManager\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,184:1\n766#2:185\n857#2,2:186\n1747#2,3:188\n*S KotlinDebug\n*F\n+ 1 InstallSessionManager.kt\ncom/hihonor/updater/manager/InstallSessionManager\n*L\n125#1:185\n125#1:186,2\n127#1:188,3\n*E\n")
public final class InstallSessionManager {
    /**
     * Created on first access from the application context that UpdaterState returns at that
     * moment; every later call reuses the same instance.
     */
    @NotNull
    public static final Lazy traceSP = LazyKt.lazy(TraceSharedPrefsProvider.INSTANCE);
    /**
     * One Editor shared by all writers; building it reads the preferences lazy too, so the first
     * editor access also opens the file.
     */
    @NotNull
    public static final Lazy traceEditor = LazyKt.lazy(TraceEditorProvider.INSTANCE);

    @NotNull
    public static final String TAG = "InstallSessionManager";
    /**
     * Name of the preferences file opened by TraceSharedPrefsProvider; renaming it leaves sessions
     * stored earlier behind in the old file.
     */
    @NotNull
    public static final String PREFS_FILE_NAME = "session_info_file_name";
    @NotNull
    public static final InstallSessionManager INSTANCE = new InstallSessionManager();

    @JvmStatic
    public static final void addSession(@Nullable String packageName, int sessionId) {
        // TextUtils.isEmpty treats null as empty too, so a null name is logged and nothing is
        // stored.
        if (TextUtils.isEmpty(packageName)) {
            Logger2.warn("InstallSessionManager", "addSession() packageName is empty");
            return;
        }
        // Replaces any earlier id for the same package; apply persists asynchronously, together
        // with any other pending edits on the shared editor.
        final SharedPreferences.Editor editor = INSTANCE.getSessionEditor().putInt(packageName, sessionId);
        if (editor != null) {
            editor.apply();
        }
    }

    @JvmStatic
    @Nullable
    public static final String findPackageName(final int sessionId) {
        // Reverse lookup by linear scan: returns the first key, in whatever order the map yields
        // them, whose value is an Integer equal to sessionId, or null when nothing matches, the
        // file is empty or reading fails. Example: entries a=7 and b=9 with sessionId 9 return b.
        try {
            final InstallSessionManager manager = InstallSessionManager.INSTANCE;
            final Map all = manager.getSessionPrefs().getAll();
            if (all != null && !all.isEmpty()) {
                for (final String str : (Set<String>) all.keySet()) {
                    final Object value = all.get(str);
                    if (value == null) {
                        Logger2.warn("InstallSessionManager", "value is null " + str);
                    }
                    else {
                        // Values of other types are skipped, so only ids stored as ints can match.
                        if (value instanceof Integer && Intrinsics.areEqual(value, sessionId)) {
                            return str;
                        }
                    }
                }
            }
        }
        catch (final Throwable t) {
            Logger2.error("InstallSessionManager", "getPackageName() error " + t);
        }
        return null;
    }

    @JvmStatic
    public static final boolean isAppInstalling(@NotNull final String packageName) {
        boolean committed = false;
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        try {
            final PackageInstaller packageInstaller = UpdaterState.getAppContext().getPackageManager().getPackageInstaller();
            Intrinsics.checkNotNullExpressionValue(packageInstaller, "getAppContext().packageManager.packageInstaller");
            final InstallSessionManager manager = InstallSessionManager.INSTANCE;
            // A package with no entry reads as id 0; when no platform session exists for the id,
            // getSessionInfo gives null and the result is false.
            final int sessionId = manager.getSessionId(packageName);
            Logger2.debug("InstallSessionManager", "isAppInstalling() packageName=" + packageName);
            final PackageInstaller.SessionInfo sessionInfo = packageInstaller.getSessionInfo(sessionId);
            Logger2.info("InstallSessionManager", "isAppInstalling: sessionInfo = " + manager.describeSession(sessionInfo));
            // Only a committed session counts as installing; an active but uncommitted one returns
            // false.
            if (sessionInfo != null && sessionInfo.isCommitted()) {
                committed = true;
            }
            return committed;
        }
        catch (final Throwable t) {
            Logger2.debug("InstallSessionManager", "isAppInstalling() error=" + t);
            return false;
        }
    }

    @JvmStatic
    public static final boolean isPackageStagedReady(@Nullable final String packageName) {
        final InstallSessionManager manager = InstallSessionManager.INSTANCE;
        // The Context comes from the Koin container, not from UpdaterState, so Koin must already
        // be started when this runs.
        final Context context = (Context) KoinJavaComponent.get(Context.class);
        return manager.checkStagedSessionReady(packageName, context);
    }

    @JvmStatic
    public static final void removeSessionById(int sessionId) {
        // When no stored entry holds this id, findPackageName returns null and removeSession only
        // logs an empty-name warning.
        removeSession(findPackageName(sessionId));
    }

    @JvmStatic
    public static final void removeSession(@Nullable String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            Logger2.warn("InstallSessionManager", "removeSession() packageName is empty");
            return;
        }
        try {
            final InstallSessionManager manager = InstallSessionManager.INSTANCE;
            // Removing an absent key changes nothing, but apply still runs and persists any other
            // pending edits on the shared editor.
            final SharedPreferences.Editor editor = manager.getSessionEditor().remove(packageName);
            if (editor != null) {
                editor.apply();
            }
        }
        catch (final Throwable t) {
            Logger2.error("InstallSessionManager", "removeSession() error " + t);
        }
    }

    /**
     * Returns the stored id, or 0 when the package has none; a non-int value under the name makes
     * getInt throw, which is logged and also yields 0.
     */
    public final int getSessionId(final String packageName) {
        try {
            return this.getSessionPrefs().getInt(packageName, 0);
        }
        catch (final Throwable t) {
            Logger2.error("InstallSessionManager", "getSessionID() error " + t);
            return 0;
        }
    }

    /**
     * Builds a one-line log summary; staged fields appear only for staged sessions, and error code
     * and message only for failed ones. Example: an active, committed, non-staged session gives
     * SessionInfo{app:p, installer:i, isActive:true, isCommitted:true, isStaged:false}.
     */
    public final String describeSession(final PackageInstaller.SessionInfo sessionInfo) {
        if (sessionInfo == null) {
            return "null";
        }
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SessionInfo{");
        stringBuilder.append("app:");
        stringBuilder.append(sessionInfo.getAppPackageName());
        stringBuilder.append(", installer:");
        stringBuilder.append(sessionInfo.getInstallerPackageName());
        stringBuilder.append(", isActive:");
        stringBuilder.append(sessionInfo.isActive());
        stringBuilder.append(", isCommitted:");
        stringBuilder.append(sessionInfo.isCommitted());
        stringBuilder.append(", isStaged:");
        stringBuilder.append(sessionInfo.isStaged());
        if (sessionInfo.isStaged()) {
            stringBuilder.append(", isStagedSessionApplied:");
            stringBuilder.append(sessionInfo.isStagedSessionApplied());
            stringBuilder.append(", isStagedSessionFailed:");
            stringBuilder.append(sessionInfo.isStagedSessionFailed());
            if (sessionInfo.isStagedSessionFailed()) {
                stringBuilder.append(", errorCode:");
                stringBuilder.append(sessionInfo.getStagedSessionErrorCode());
                stringBuilder.append(", errorMessage:");
                stringBuilder.append(sessionInfo.getStagedSessionErrorMessage());
            }
            stringBuilder.append(", isStagedSessionReady:");
            stringBuilder.append(sessionInfo.isStagedSessionReady());
        }
        stringBuilder.append("}");
        final String string = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(string, "builder.toString()");
        return string;
    }

    /**
     * Hands out the one lazily built Editor, so edits from different callers share a pending batch
     * until one of them applies it.
     */
    public final SharedPreferences.Editor getSessionEditor() {
        Object value = InstallSessionManager.traceEditor.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-traceEditor>(...)");
        return (SharedPreferences.Editor)value;
    }

    public final SharedPreferences getSessionPrefs() {
        Object value = InstallSessionManager.traceSP.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-traceSP>(...)");
        return (SharedPreferences)value;
    }

    /**
     * Keeps the platform's staged sessions whose app package equals packageName and returns true
     * as soon as one qualifies; an empty name, no matching session or any thrown failure gives
     * false.
     */
    public final boolean checkStagedSessionReady(final String packageName, final Context context) {
        boolean ready = false;
        if (packageName == null || packageName.length() == 0) {
            Logger2.warn("InstallSessionManager", "isStagedSessionReady: packageName is null or empty");
            return false;
        }
        try {
            final PackageInstaller packageInstaller = context.getPackageManager().getPackageInstaller();
            Intrinsics.checkNotNullExpressionValue(packageInstaller, "context.packageManager.packageInstaller");
            final List<PackageInstaller.SessionInfo> stagedSessions = packageInstaller.getStagedSessions();
            Intrinsics.checkNotNullExpressionValue(stagedSessions, "packageInstaller.stagedSessions");
            final List<PackageInstaller.SessionInfo> list = new ArrayList<>();
            for (final PackageInstaller.SessionInfo next : stagedSessions) {
                if (Intrinsics.areEqual(next.getAppPackageName(), packageName)) {
                    list.add(next);
                }
            }
            if (!list.isEmpty()) {
                // ready as soon as one of the package's staged sessions is committed, ready and neither failed nor applied
                for (final PackageInstaller.SessionInfo sessionInfo : list) {
                    Logger2.info("InstallSessionManager", "isStagedSessionReady: " + INSTANCE.describeSession(sessionInfo));
                    // Besides the readiness flags, the session must also be active and marked as
                    // staged.
                    if (sessionInfo.isActive() && sessionInfo.isCommitted() && sessionInfo.isStaged() && sessionInfo.isStagedSessionReady() && !sessionInfo.isStagedSessionFailed() && !sessionInfo.isStagedSessionApplied()) {
                        ready = true;
                        break;
                    }
                }
            }
        }
        catch (final Throwable t) {
            // The failure is logged as a warning and ready stays false, because it is set only
            // just before the loop exits.
            Logger2.warn("InstallSessionManager", "isStagedSessionReady: throwable", t);
        }
        return ready;
    }

    /**
     * Static accessor that lets TraceEditorProvider reach the lazily opened preferences.
     */
    public static final SharedPreferences access$getPrefsFrom(final InstallSessionManager manager) {
        return manager.getSessionPrefs();
    }
}

/*
 * Holds changeable details of one package: its name, version name and code, signature, an enabled
 * flag and a fingerprint string. Every field is public and also has a getter and setter, so state
 * can be read or changed either way.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AppInfo2 {
    public AppInfo2(@NotNull String packageName, @Nullable String versionName, @Nullable String signature) {
        // Throws if packageName is null; versionName and signature may be null.
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        this.packageName = packageName;
        this.versionName = versionName;
        this.signature = signature;
        // fingerprint is filled from IsoTimestamps.timestamp() at construction, while versionCode
        // and enabled keep their defaults of 0 and false until set.
        this.fingerprint = IsoTimestamps.timestamp();
    }

    @Nullable
    public final String getVersionName() {
        return this.versionName;
    }

    @Nullable
    public final String getSignature() {
        return this.signature;
    }

    @NotNull
    public final String getPackageName() {
        return this.packageName;
    }

    public int versionCode;

    @Nullable
    public String versionName;

    @Nullable
    public String signature;

    public final int getVersionCode() {
        return this.versionCode;
    }

    public boolean enabled;

    @Nullable
    public String fingerprint;

    @NotNull
    public String packageName;

    public final boolean isEnabled() {
        return this.enabled;
    }

    @Nullable
    public final String getFingerprint() {
        return this.fingerprint;
    }

    public final void setPackageName(@NotNull String s) {
        // Rejects null, as the constructor does; assigning the public field directly skips this
        // check.
        Intrinsics.checkNotNullParameter(s, "<set-?>");
        this.packageName = s;
    }

    public final void setVersionName(@Nullable String s) {
        this.versionName = s;
    }

    public final void setSignature(@Nullable String s) {
        this.signature = s;
    }

    public final void setEnabled(boolean z) {
        this.enabled = z;
    }

    public final void setVersionCode(int v) {
        this.versionCode = v;
    }

    public final void setFingerprint(@Nullable String s) {
        this.fingerprint = s;
    }
}

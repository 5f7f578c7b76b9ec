package unnamed;

/**
 * Mutable app record. versionCode starts at 0 and enabled at false until their setters run.
 */
public final class AppInfo2 {
    public AppInfo2(@NotNull String packageName, @Nullable2 String versionName, @Nullable2 String signature) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        this.packageName = packageName;
        this.versionName = versionName;
        this.signature = signature;
        // The fingerprint starts as IsoTimestamps.timestamp() at construction and is not derived
        // from the other fields. setFingerprint replaces it.
        this.fingerprint = IsoTimestamps.timestamp();
    }

    @Nullable2
    public final String getVersionName() {
        return this.versionName;
    }

    @Nullable2
    public final String getSignature() {
        return this.signature;
    }

    @NotNull
    public final String getPackageName() {
        return this.packageName;
    }

    public int versionCode;

    @Nullable2
    public String versionName;

    @Nullable2
    public String signature;

    public final int getVersionCode() {
        return this.versionCode;
    }

    public boolean enabled;

    @Nullable2
    public String fingerprint;

    @NotNull
    public String packageName;

    public final boolean isEnabled() {
        return this.enabled;
    }

    @Nullable2
    public final String getFingerprint() {
        return this.fingerprint;
    }

    public final void setPackageName(@NotNull String s) {
        // Keeps packageName non-null: null is rejected here and in the constructor.
        Intrinsics.checkNotNullParameter(s, "<set-?>");
        this.packageName = s;
    }

    public final void setVersionName(@Nullable2 String s) {
        this.versionName = s;
    }

    public final void setSignature(@Nullable2 String s) {
        this.signature = s;
    }

    public final void setEnabled(boolean z) {
        this.enabled = z;
    }

    public final void setVersionCode(int v) {
        this.versionCode = v;
    }

    public final void setFingerprint(@Nullable2 String s) {
        this.fingerprint = s;
    }
}

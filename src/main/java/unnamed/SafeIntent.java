/*
 * Wraps an Intent, substituting an empty one for null, and turns any Throwable from reading the
 * action or an extra into a logged error plus a fallback value.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

public class SafeIntent {
    public static final String TAG = "SafeIntent";

    public final Intent intent;

    public SafeIntent(Intent intent) {
        this.intent = intent == null ? new Intent() : intent;
    }

    /**
     * On failure the caller's default is returned, the same as for a missing key.
     */
    public boolean getBooleanExtra2(String key, boolean value) {
        try {
            return this.intent.getBooleanExtra(key, value);
        } catch (Throwable e) {
            Logger2.errorWithCause(TAG, "getBooleanExtra() error=", e);
        }

        return value;
    }

    /**
     * Null after a failure, which callers cannot tell apart from a missing key.
     */
    public String getStringExtra2(String key) {
        try {
            return this.intent.getStringExtra(key);
        } catch (Throwable e) {
            Logger2.errorWithCause(TAG, "getStringExtra() error=", e);
        }

        return null;
    }

    /**
     * An empty Bundle after a failure, while a missing key still yields null from the intent.
     */
    public Bundle getBundleExtra2(String key) {
        try {
            return this.intent.getBundleExtra(key);
        } catch (Throwable e) {
            Logger2.errorWithCause(TAG, "getBundleExtra() error=", e);
        }

        return new Bundle();
    }

    public int getIntExtra2(String key, int value) {
        try {
            return this.intent.getIntExtra(key, value);
        } catch (Throwable e) {
            Logger2.errorWithCause(TAG, "getIntExtra() error=", e);
        }
        return value;
    }

    public long getLongExtra(String key, long value) {
        try {
            return this.intent.getLongExtra(key, value);
        } catch (Throwable e) {
            Logger2.errorWithCause(TAG, "getIntExtra() error=", e);
        }
        return value;
    }

    /**
     * Null when the action cannot be read.
     */
    public String getAction2() {
        try {
            return this.intent.getAction();
        } catch (Throwable e) {
            Logger2.errorWithCause(TAG, "getAction() error=", e);
        }

        return null;
    }
}

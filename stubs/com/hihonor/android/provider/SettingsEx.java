/* Stand-in for the vendor framework extension SettingsEx (not served): reads the running user's settings. */
package com.hihonor.android.provider;

import android.content.ContentResolver;
import android.provider.Settings;

public final class SettingsEx {
    private SettingsEx() {
    }

    public static final class Secure {
        private Secure() {
        }

        public static int getIntForUser(ContentResolver resolver, String key, int def, int userId) {
            return Settings.Secure.getInt(resolver, key, def);
        }
    }
}

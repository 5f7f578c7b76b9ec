package com.hihonor.updater.testing;

import android.content.pm.PackageInstaller;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPackageInstaller;

import java.io.IOException;
import java.util.List;

/**
 * PackageInstaller as the system serves it, one session call at a time: Robolectric's own shadow
 * is not thread-safe, and the app installs several downloads from parallel threads.
 */
@Implements(PackageInstaller.class)
public class SerialPackageInstaller extends ShadowPackageInstaller {
    @Implementation
    @Override
    protected synchronized int createSession(PackageInstaller.SessionParams params) throws IOException {
        return super.createSession(params);
    }

    @Implementation
    @Override
    protected synchronized PackageInstaller.Session openSession(int sessionId) throws IOException {
        return super.openSession(sessionId);
    }

    @Implementation
    @Override
    protected synchronized List<PackageInstaller.SessionInfo> getAllSessions() {
        return super.getAllSessions();
    }

    @Implementation
    @Override
    protected synchronized void abandonSession(int sessionId) {
        super.abandonSession(sessionId);
    }
}

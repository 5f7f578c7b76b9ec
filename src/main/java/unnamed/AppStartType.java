/*
 * Lists three reasons for an app start: an upgrade, a first run, or a crash.
 */
package unnamed;

public enum AppStartType {
    APP_UPGRADE,
    APP_FIRST_RUN,
    APP_CRASH
}

/*
 * Holds six empty static methods, each tagged with a SinceVersion marker; calling any of them has
 * no effect.
 */
package unnamed;

public final class VersionMarkers2 {
    @SinceVersion(version = "1.1")
    public static void noopA() {}

    @SinceVersion(version = "1.1")
    public static void noopB() {}

    @SinceVersion(version = "1.1")
    public static void noopC() {}

    @SinceVersion(version = "1.1")
    public static void noopD() {}

    @SinceVersion(version = "1.1")
    public static void noopE() {}

    @SinceVersion(version = "1.1")
    public static void noopF() {}
}

/*
 * Holds a single no-op method; calling ensureJdk6 has no effect.
 */
package unnamed;

public final class PlatformKt {
    @SinceKotlin(version = "1.6")
    public static void ensureJdk6() {
    }
}

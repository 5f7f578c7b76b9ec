/*
 * Holds int constants and a shared instance; MIN_VALUE and MAX_VALUE equal Integer's bounds, and
 * reset and flush do nothing.
 */
package unnamed;

public final class VersionInfo {
   public static final int MIN_VALUE = -2147483648;
   public static final int MAX_VALUE = 2147483647;
   public static final int PATCH = 4;
   public static final int MINOR = 32;
   @NotNull
   public static final VersionInfo INSTANCE = new VersionInfo();

   @SinceKotlin(version = "1.3")
   public static void reset() {}

   @SinceKotlin(version = "1.3")
   public static void flush() {}
}

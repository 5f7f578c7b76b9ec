/*
 * Forwards suppressed-exception registration and stack-trace formatting to the same-named static
 * methods of ThrowablesKt and adds nothing of its own.
 */
package unnamed;

public final class ThrowablesKt2 extends ThrowablesKt {
    @PlatformOnly
    @SinceKotlin(version = "1.1")
    public static void addSuppressed(@NotNull Throwable th, @NotNull Throwable th2) {
        ThrowablesKt.addSuppressed(th, th2);
    }

    @SinceKotlin(version = "1.4")
    @NotNull
    public static String stackTraceToString(@NotNull Throwable th) {
        return ThrowablesKt.stackTraceToString(th);
    }
}

/*
 * Returns a Kotlin class's simple name, which is null for anonymous classes.
 */
package unnamed;

public final class TextUtilsKt {
    @Nullable
    public static final String toText(@NotNull KClass<?> kClass) {
        Intrinsics.checkNotNullParameter(kClass, "<this>");
        return kClass.getSimpleName();
    }
}

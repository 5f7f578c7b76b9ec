/*
 * A checked exception that carries a message string; a null message fails the not-null check.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ParameterException extends Exception {
    public ParameterException(@NotNull String str) {
        super(str);
        Intrinsics.checkNotNullParameter(str, "str");
    }
}

/*
 * Checked exception for configuration loading failures; the constructor passes the message up,
 * then rejects null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ConfigLoadException extends Exception {

    public ConfigLoadException(@NotNull String msg) {
        super(msg);
        Intrinsics.checkNotNullParameter(msg, "msg");
    }
}

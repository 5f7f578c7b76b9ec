/*
 * Checked exception with a non-null message; the check runs after super, so null still throws.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class NullMessageException extends Exception  {
	public NullMessageException(@NotNull String msg) {
		super(msg);
		Intrinsics.checkNotNullParameter(msg, "msg");
	}
}

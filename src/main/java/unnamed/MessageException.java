/*
 * Checked exception holding a message; a null message fails the non-null check after the
 * superclass constructor runs.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class MessageException extends Exception {

  public MessageException(@NotNull String msg) {
    super(msg);
    Intrinsics.checkNotNullParameter(msg, "msg");
  }
}

/*
 * Forwards each log call to android.util.Log, choosing the Log method from the level; a level
 * outside the four handled cases is dropped without output.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.util.Log;

public final class AndroidLogger implements Logger4 {
   @Override
   public void log(@NotNull Logger4.LogLevel level, @NotNull String tag, @Nullable String message) {
      Intrinsics.checkNotNullParameter(level, "level");
      Intrinsics.checkNotNullParameter(tag, "tag");
      switch (level) {
         case Debug:
            // Concatenating with "" turns a null message into the text "null", so Log never
            // receives null.
            Log.d(tag, "" + message);
            break;
         case Info:
            Log.i(tag, "" + message);
            break;
         case Warn:
            Log.w(tag, "" + message);
            break;
         case Error:
            Log.e(tag, "" + message);
            break;
         default:
            break;
      }
   }
}

/*
 * Converts between KotlinRandom and java.util.Random, unwrapping an existing holder where it can
 * and wrapping otherwise, and builds doubles out of random bits.
 */
package unnamed;

import java.util.Random;

public final class RandomExtensionsKt {
   @SinceKotlin(
      version = "1.3"
   )
   @NotNull
   public static final Random asJavaRandom(@NotNull KotlinRandom $this$asJavaRandom) {
      Intrinsics.checkNotNullParameter($this$asJavaRandom, "<this>");
      // A JavaRandomHolder whose impl is not null gives back that Random directly, so a wrapper is
      // never placed around a wrapper.
      JavaRandomHolder holder = $this$asJavaRandom instanceof JavaRandomHolder ? (JavaRandomHolder) $this$asJavaRandom : null;
      if (holder != null) {
         Random impl = holder.getImpl();
         if (impl != null) {
            return impl;
         }
      }

      return new KotlinRandomHolder($this$asJavaRandom);
   }

   @SinceKotlin(
      version = "1.3"
   )
   @NotNull
   public static final KotlinRandom asKotlinRandom(@NotNull Random $this$asKotlinRandom) {
      Intrinsics.checkNotNullParameter($this$asKotlinRandom, "<this>");
      KotlinRandomHolder holder = $this$asKotlinRandom instanceof KotlinRandomHolder ? (KotlinRandomHolder) $this$asKotlinRandom : null;
      if (holder != null) {
         KotlinRandom impl = holder.getImpl();
         if (impl != null) {
            return impl;
         }
      }

      return new JavaRandomWrapper($this$asKotlinRandom);
   }

   @Exposed
   public static final KotlinRandom defaultRandom() {
      return ThrowableHelper.INSTANCE.newRandom();
   }

   public static final double doubleFromParts(int hi26, int lo27) {
      // The two parts form a 53-bit integer that is divided by 2^53. For example, hi26 = 1 and
      // lo27 = 0 give 2^27 / 2^53 = 2^-26. Non-negative inputs below 2^26 and 2^27 keep the result
      // in [0, 1).
      return (double)(((long)hi26 << 27) + (long)lo27) / (double)9007199254740992L;
   }
}

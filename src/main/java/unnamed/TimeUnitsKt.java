/*
 * Conversions between DurationUnit and java.util.concurrent.TimeUnit and of amounts between units,
 * all backed by the TimeUnit each DurationUnit holds.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public class TimeUnitsKt {
   @SinceKotlin(
           version = "1.3"
   )
   public static final double convertDouble(double amount, @NotNull DurationUnit sourceUnit, @NotNull DurationUnit targetUnit) {
      Intrinsics.checkNotNullParameter(sourceUnit, "sourceUnit");
      Intrinsics.checkNotNullParameter(targetUnit, "targetUnit");
      // Number of whole target units in one source unit, truncated; it is 0 when the source is
      // finer than the target.
      long sourceInTargetCeil = targetUnit.getTimeUnit$kotlin_stdlib().convert(1L, sourceUnit.getTimeUnit$kotlin_stdlib());
      // Coarser to finer multiplies: 1.5 seconds to milliseconds is 1.5 * 1000 = 1500.0. Finer to
      // coarser divides by the target's size in source units: 1500 ms to seconds is 1500 / 1000 =
      // 1.5, keeping the fraction.
      return sourceInTargetCeil > 0L ?
              amount * (double)sourceInTargetCeil :
              amount / ((double)sourceUnit.getTimeUnit$kotlin_stdlib().convert(1L, targetUnit.getTimeUnit$kotlin_stdlib()));
   }

   @SinceKotlin(
           version = "1.5"
   )
   public static final long convertLong(long amount, @NotNull DurationUnit sourceUnit, @NotNull DurationUnit targetUnit) {
      Intrinsics.checkNotNullParameter(sourceUnit, "sourceUnit");
      Intrinsics.checkNotNullParameter(targetUnit, "targetUnit");
      // TimeUnit.convert truncates toward zero, so 1999 ms becomes 1 second, and saturates at
      // Long.MAX_VALUE or Long.MIN_VALUE when the result would overflow.
      return targetUnit.getTimeUnit$kotlin_stdlib().convert(amount, sourceUnit.getTimeUnit$kotlin_stdlib());
   }

   @SinceKotlin(
           version = "1.5"
   )
   public static final long convertAmount(long amount, @NotNull DurationUnit sourceUnit, @NotNull DurationUnit targetUnit) {
      Intrinsics.checkNotNullParameter(sourceUnit, "sourceUnit");
      Intrinsics.checkNotNullParameter(targetUnit, "targetUnit");
      // Same conversion and truncation as convertLong.
      return targetUnit.getTimeUnit$kotlin_stdlib().convert(amount, sourceUnit.getTimeUnit$kotlin_stdlib());
   }

   @SinceKotlin(
           version = "1.8"
   )
   @NotNull
   @WasExperimental(
           markerClass = {ExperimentalTime.class}
   )
   public static final DurationUnit toDurationUnit(@NotNull TimeUnit unit) {
      Intrinsics.checkNotNullParameter(unit, "<this>");
      DurationUnit durationUnit;
      // Maps each of the seven TimeUnit constants to the DurationUnit of the same name; the
      // default branch throws SdkException for any other value.
      switch(unit) {
      case NANOSECONDS:
         durationUnit = DurationUnit.NANOSECONDS;
         break;
      case MICROSECONDS:
         durationUnit = DurationUnit.MICROSECONDS;
         break;
      case MILLISECONDS:
         durationUnit = DurationUnit.MILLISECONDS;
         break;
      case SECONDS:
         durationUnit = DurationUnit.SECONDS;
         break;
      case MINUTES:
         durationUnit = DurationUnit.MINUTES;
         break;
      case HOURS:
         durationUnit = DurationUnit.HOURS;
         break;
      case DAYS:
         durationUnit = DurationUnit.DAYS;
         break;
      default:
         throw new SdkException();
      }

      return durationUnit;
   }

   @SinceKotlin(
           version = "1.8"
   )
   @NotNull
   @WasExperimental(
           markerClass = {ExperimentalTime.class}
   )
   public static final TimeUnit toTimeUnit(@NotNull DurationUnit unit) {
      Intrinsics.checkNotNullParameter(unit, "<this>");
      return unit.getTimeUnit$kotlin_stdlib();
   }
}

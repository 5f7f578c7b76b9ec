/*
 * Point-in-time contract: a mark reports the time elapsed since it, can be shifted by a duration,
 * and says whether it has passed. DefaultImpls supplies shared bodies: both pass checks test
 * elapsedNow with Durations.isElapsed and always give opposite answers, minus negates the duration
 * and calls plus, and plus wraps the mark in an OffsetTimeMark.
 */
package unnamed;

@SinceVersion(version = "1.9")
@OptInUsage(markerClass = ExperimentalTimeApi.class)
public interface TimeMark {
    boolean hasPassedNow();

    long elapsedNow();

    @NotNullable
    TimeMark minus(long duration);

    @NotNullable
    TimeMark plus(long duration);

    boolean hasNotPassedNow();

    /** Default bodies for the mark's methods. */
    final class DefaultImpls {
        public static boolean hasPassedNow(@NotNullable TimeMark mark) {
            return Durations.isElapsed(mark.elapsedNow());
        }

        public static boolean hasNotPassedNow(@NotNullable TimeMark mark) {
            return !Durations.isElapsed(mark.elapsedNow());
        }

        /** Moves the mark by the negated duration. */
        @NotNullable
        public static TimeMark minus(@NotNullable TimeMark mark, long duration) {
            return mark.plus(Durations.negate(duration));
        }

        @NotNullable
        public static TimeMark plus(@NotNullable TimeMark mark, long duration) {
            return new OffsetTimeMark(mark, duration, null);
        }
    }
}

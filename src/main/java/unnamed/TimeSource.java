/*
 * Defines a source that produces time marks, plus a monotonic implementation whose marks are
 * ValueTimeMark objects wrapping a raw long reading from MonotonicClock. Most ValueTimeMark
 * instance methods forward to a static helper that works on the bare long. All arithmetic between
 * readings and durations goes through MonotonicClock's differenceNs and addNs. Durations are
 * carried as long values and compared against Duration's zero with Duration.compare. A mark from
 * any other kind of time source cannot be subtracted from a ValueTimeMark.
 */
package unnamed;

@SinceKotlin(version = "1.9")
@RequiresOptIn(markerClass = {ExperimentalTime.class})
public interface TimeSource {

    // Exposes the Companion singleton, which has no members here, as a constant.
    @NotNull
    public static final Companion INSTANCE = Companion.INSTANCE;

    @NotNull
    TimeMark markNow();

    public static final class Companion {
        public static final Companion INSTANCE = new Companion();
    }

    @SinceKotlin(version = "1.9")
    @RequiresOptIn(markerClass = {ExperimentalTime.class})
    public interface ComparableTimeSource extends TimeSource {
        @Override
        @NotNull
        ComparableTimeMark markNow();
    }

    public static final class MonotonicTimeSource implements ComparableTimeSource {

        @NotNull
        public static final MonotonicTimeSource INSTANCE = new MonotonicTimeSource();

        /**
         * The raw monotonic reading that markNow wraps. Readings are compared and offset only
         * through MonotonicClock's arithmetic, never by plain long subtraction.
         */
        public long read() {
            return MonotonicClock.INSTANCE.read();
        }

        @Override
        @NotNull
        public String toString() {
            return MonotonicClock.INSTANCE.toString();
        }

        @Override
        public ComparableTimeMark markNow() {
            return ValueTimeMark.box(read());
        }

        @RuntimeTypeMarker
        @SinceKotlin(version = "1.9")
        @RequiresOptIn(markerClass = {ExperimentalTime.class})
        public static final class ValueTimeMark implements ComparableTimeMark {
            // The raw reading this mark holds. It is final, so a mark never changes after
            // construction.
            public final long reading;

            public ValueTimeMark(long reading) {
                this.reading = reading;
            }

            public static final ValueTimeMark box(long reading) {
                return new ValueTimeMark(reading);
            }

            // Turns reading minus other into a duration and compares it with zero. The result is
            // negative if reading is earlier, 0 if the two are equal, and positive if it is later.
            public static final int compareReadings(long reading, long other) {
                return Duration.compare(differenceNs(reading, other), Duration.Companion.getZERO());
            }

            public static int compareReadingTo(long reading, @NotNull ComparableTimeMark other) {
                return box(reading).compareTo(other);
            }

            public static long constructorImpl(long reading) {
                return reading;
            }

            public static long elapsedSince(long reading) {
                return MonotonicClock.INSTANCE.elapsedSince(reading);
            }

            // Only another ValueTimeMark with the same reading is equal. Any other object,
            // including a mark of a different type, is not.
            public static boolean equalsImpl(long reading, Object obj) {
                if (!(obj instanceof ValueTimeMark)) {
                    return false;
                }
                return reading == ((ValueTimeMark) obj).unbox();
            }

            public static final boolean readingsEqual(long first, long second) {
                return first == second;
            }

            // A mark has not passed only when the elapsed time is negative, meaning the mark lies
            // in the future. At exactly zero elapsed, hasPassedNowImpl returns true, so the two
            // helpers never both hold for the same reading.
            public static boolean hasNotPassedNowImpl(long reading) {
                return Duration.compare(elapsedSince(reading), Duration.Companion.getZERO()) < 0;
            }

            public static boolean hasPassedNowImpl(long reading) {
                return Duration.compare(elapsedSince(reading), Duration.Companion.getZERO()) >= 0;
            }

            public static int hashCodeImpl(long reading) {
                return Long.hashCode(reading);
            }

            public static final long differenceNs(long reading, long other) {
                return MonotonicClock.INSTANCE.differenceNs(reading, other);
            }

            // Subtraction is done as addition of the negated duration, so both directions share
            // addNs's handling.
            public static long minusImpl(long reading, long duration) {
                return MonotonicClock.INSTANCE.addNs(reading, Duration.unaryMinus(duration));
            }

            // Rejects any mark that is not a ValueTimeMark and names both marks in the message.
            // Only two ValueTimeMark readings are passed on to differenceNs.
            public static long minusMarkImpl(long reading, @NotNull ComparableTimeMark other) {
                if (!(other instanceof ValueTimeMark)) {
                    throw new IllegalArgumentException("Subtracting or comparing time marks from different time sources is not possible: "
                            + toStringImpl(reading) + " and " + other);
                }
                return differenceNs(reading, ((ValueTimeMark) other).unbox());
            }

            public static long plusImpl(long reading, long duration) {
                return MonotonicClock.INSTANCE.addNs(reading, duration);
            }

            public static String toStringImpl(long reading) {
                return "ValueTimeMark(reading=" + reading + ")";
            }

            @Override
            public ComparableTimeMark minus(long duration) {
                return box(minusDuration(duration));
            }

            @Override
            public ComparableTimeMark plus(long duration) {
                return box(plusDuration(duration));
            }

            @Override
            public boolean hasPassedNow() {
                return hasPassedNowImpl(this.reading);
            }

            @Override
            public long elapsedNow() {
                return elapsedSince(this.reading);
            }

            @Override
            public long minus(@NotNull ComparableTimeMark comparableTimeMark) {
                return minusMarkImpl(this.reading, comparableTimeMark);
            }

            @Override
            public boolean equals(Object obj) {
                return equalsImpl(this.reading, obj);
            }

            @Override
            public boolean hasNotPassedNow() {
                return hasNotPassedNowImpl(this.reading);
            }

            @Override
            public int compareTo(@NotNull ComparableTimeMark comparableTimeMark) {
                // The ordering comes from ComparableTimeMark's default implementation, not from
                // compareReadings.
                return ComparableTimeMark.DefaultImpls.compareTo(this, comparableTimeMark);
            }

            @Override
            public int hashCode() {
                // Hashes only the reading, which keeps hashCode consistent with equals.
                return hashCodeImpl(this.reading);
            }

            public long minusDuration(long duration) {
                return minusImpl(this.reading, duration);
            }

            @Override
            public String toString() {
                return toStringImpl(this.reading);
            }

            public long plusDuration(long duration) {
                return plusImpl(this.reading, duration);
            }

            public final long unbox() {
                return this.reading;
            }
        }
    }
}

/*
 * Immutable event record in Kotlin data-class form: an event id, a caller, a millisecond timestamp
 * and two values derived from it, the time since local midnight and the time since the start of
 * the month. Records are normally made by Companion.create, which reads the timestamp through a
 * default-zone Calendar to compute both values. copy and copyDefault produce altered copies, and
 * equals and hashCode cover all five fields.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * 时间戳：毫秒
 *
 * eventId, 事件id
 * caller，调用方包名
 * timestamp，事件发生时间戳，基准为1970.1.1(Unix时间戳)
 * dailyTime，所在日的长整型时位置，以毫秒为单位
 * monthlyTime，所在月的长整型时位置，以毫秒为单位
 */
public final class EventRecord {
    @NotNull
    public final String eventId;
    @NotNull
    public final String caller;

    public final long dailyTime;
    public final long monthlyTime;
    public final long timestamp;

    public EventRecord(@NotNull String eventId, @NotNull String caller, long timestamp, long dailyTime,
                       long monthlyTimestamp) {
        // Kotlin null checks throw on a null id or caller, so neither final field can hold null.
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Intrinsics.checkNotNullParameter(caller, "caller");
        this.eventId = eventId;
        this.caller = caller;
        this.timestamp = timestamp;
        this.dailyTime = dailyTime;
        this.monthlyTime = monthlyTimestamp;
    }

    /**
     * Each set mask bit keeps that field from eventRecord instead of the argument: 1 id, 2 caller,
     * 4 timestamp, 8 daily, 16 monthly. For example, mask 6 takes caller and timestamp from the
     * record and id, daily and monthly from the arguments.
     */
    public static EventRecord copyDefault(EventRecord eventRecord, String eventId, String caller, long timestamp, long dailyTime, long monthlyTime, int mask, Object unused) {
        if ((mask & 1) != 0) {
            eventId = eventRecord.eventId;
        }
        if ((mask & 2) != 0) {
            caller = eventRecord.caller;
        }
        String resolvedCaller = caller;
        if ((mask & 4) != 0) {
            timestamp = eventRecord.timestamp;
        }
        long resolvedTimestamp = timestamp;
        if ((mask & 8) != 0) {
            dailyTime = eventRecord.dailyTime;
        }
        long resolvedDailyTime = dailyTime;
        if ((mask & 16) != 0) {
            monthlyTime = eventRecord.monthlyTime;
        }
        return eventRecord.copy(eventId, resolvedCaller, resolvedTimestamp, resolvedDailyTime, monthlyTime);
    }

    @NotNull
    public final String getEventId() {
        return this.eventId;
    }

    @NotNull
    public final String getCaller() {
        return this.caller;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final long getDailyTime() {
        return this.dailyTime;
    }

    public final long getMonthlyTime() {
        return this.monthlyTime;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventRecord)) {
            return false;
        }
        EventRecord eventRecord = (EventRecord) obj;
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (!Intrinsics.areEqual(this.eventId, eventRecord.eventId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.caller, eventRecord.caller)) {
            return false;
        }
        if (this.timestamp != eventRecord.timestamp) {
            return false;
        }
        if (this.dailyTime != eventRecord.dailyTime) {
            return false;
        }
        return this.monthlyTime == eventRecord.monthlyTime;
    }

    @NotNull
    public final EventRecord copy(@NotNull String eventId, @NotNull String caller, long timestamp, long dailyTime,
                                  long monthlyTime) {
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Intrinsics.checkNotNullParameter(caller, "caller");
        return new EventRecord(eventId, caller, timestamp, dailyTime, monthlyTime);
    }

    /**
     * The *Name and *Millis getters return the same fields as the plain getters above.
     */
    @NotNull
    public final String getCallerName() {
        return this.caller;
    }

    public final long getDailyTimeMillis() {
        return this.dailyTime;
    }

    @NotNull
    public final String getEventIdName() {
        return this.eventId;
    }

    public final long getMonthlyTimeMillis() {
        return this.monthlyTime;
    }

    public final long getTimestampMillis() {
        return this.timestamp;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination over the id, the caller and the three longs, matching
        // the fields that equals compares.
        return (((((((this.eventId.hashCode() * 31) + this.caller.hashCode()) * 31) + Long.hashCode(this.timestamp)) * 31) + Long.hashCode(this.dailyTime)) * 31) + Long.hashCode(this.monthlyTime);
    }

    @Override
    @NotNull
    public String toString() {
        return "Record(eventId=" + this.eventId + ", caller=" + this.caller + ", timestamp=" + this.timestamp + ", dailyTime=" + this.dailyTime + ", monthlyTime=" + this.monthlyTime + ")";
    }


    public static final class EventRecordFactory {
        public EventRecordFactory(DefaultConstructorMarker marker) {
            this();
        }

        public EventRecordFactory() {
        }

        /**
         * Adds the hour, minute, second and millisecond: 13:05:30.250 gives 46800000 + 300000 +
         * 30000 + 250 = 47130250.
         */
        public final long timeOfDayMillis(Calendar calendar) {
            return TimeUnit.HOURS.toMillis(calendar.get(Calendar.HOUR_OF_DAY)) + TimeUnit.MINUTES.toMillis(calendar.get(Calendar.MINUTE)) + TimeUnit.SECONDS.toMillis(calendar.get(Calendar.SECOND)) + calendar.get(Calendar.MILLISECOND);
        }

        public static EventRecord createDefault(EventRecordFactory eventRecordFactory, String eventId, String caller, long timestamp, int mask, Object unused) {
            // Bit 4 means the timestamp argument was omitted, so the current wall-clock time is
            // used.
            if ((mask & 4) != 0) {
                timestamp = System.currentTimeMillis();
            }
            return eventRecordFactory.create(eventId, caller, timestamp);
        }

        @NotNull
        public final EventRecord create(@NotNull String eventId, @NotNull String caller, long timestamp) {
            Intrinsics.checkNotNullParameter(eventId, "eventId");
            Intrinsics.checkNotNullParameter(caller, "caller");
            // Calendar.getInstance uses the default time zone, so dailyTime and monthlyTime are
            // local-time values that depend on the device zone. The timestamp is stored back
            // unchanged through getTimeInMillis.
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(timestamp);
            Intrinsics.checkNotNullExpressionValue(instance, "calendar");
            long timeOfDayMillis = timeOfDayMillis(instance);
            // monthlyTime adds one whole day for each day of the month already past: on day 3,
            // 47130250 + 2 × 86400000 = 219930250.
            return new EventRecord(eventId, caller, instance.getTimeInMillis(), timeOfDayMillis, timeOfDayMillis + TimeUnit.DAYS.toMillis(instance.get(Calendar.DAY_OF_MONTH) - 1));
        }
    }

    /**
     * Shared stateless factory; the marker constructor only delegates to the no-argument one.
     */
    @NotNull
    public static final EventRecordFactory Companion = new EventRecordFactory(null);
}

/*
 * Holds one immutable cache record (key, type, tags, enabled flag, label, minimum refresh interval
 * in seconds and a millisecond timestamp) built from the nested Builder, whose static accessors
 * the constructor reads. getState adds fractions of the interval to the timestamp and compares
 * them with the current clock to classify the record as fresh, due for refresh or expired.
 * Equality rests on the key alone, and toBuilder copies every field back into a Builder so that a
 * changed copy can be built.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Objects;

/**
 * 缓存条目封装
 * 包括缓存key，标识，状态，过期时长
 */
public class CacheEntry implements Cloneable {

    /**
     * Default and floor for the refresh interval, in seconds: a new Builder starts with it and
     * setMinInterval raises any smaller value to it.
     */
    public static final int DEFAULT_INTERVAL = 60;

    @NonNull
    public final String key;
    public final int type;
    public final List<String> tags;
    public final boolean enabled;
    public final String label;
    // 最小的更新间隔
    // 秒
    public final long minInterval;
    /**
     * Milliseconds since the epoch, as compared with System.currentTimeMillis in getState; the
     * Builder leaves it at 0 unless it is set.
     */
    public final long timestamp;

    public enum State {
        /**
         * ok
         */
        OK(0),

        /**
         * need update
         */
        NEED_UPDATE(1),

        /**
         * expired
         */
        EXPIRE(2);
        /**
         * Numeric code for each state, 0 to 2 in declaration order.
         */
        private final int stateValue;

        State(int stateValue) {
            this.stateValue = stateValue;
        }

        public int getStateValue() {
            return stateValue;
        }
    }

    public CacheEntry(@NonNull Builder builder) {
        this.key = Builder.keyOf(builder);
        this.type = Builder.typeOf(builder);
        this.tags = Builder.tagsOf(builder);
        this.minInterval = Builder.minIntervalOf(builder);
        this.enabled = Builder.enabledOf(builder);
        this.label = Builder.labelOf(builder);
        this.timestamp = Builder.timestampOf(builder);
    }

    /**
     * Builds a disabled entry with the default interval and a timestamp of 0, so getState reports
     * EXPIRE for it at once, because 0 + 60000 ms is long past.
     */
    @NonNull
    public static CacheEntry of(String key, int type) {
        return new CacheEntry.Builder(key)
                .setType(type)
                .setEnabled(false)
                .build();
    }

    @Override
    @NonNull
    public CacheEntry clone() {
        // Object.clone makes a shallow copy, so the clone shares the same tags list; if cloning is
        // refused, the same instance is returned.
        try {
            return (CacheEntry) super.clone();
        } catch (CloneNotSupportedException e) {
            return this;
        }
    }

    /**
     * 转为int
     */
    public int getFlagValue() {
        return isEnabled() ? 1 : 0;
    }

    @NonNull
    public String getKey() {
        return key;
    }

    public int getType() {
        return type;
    }

    public List<String> getTags() {
        return tags;
    }

    public long getMinInterval() {
        return minInterval;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * False for both a null and an empty tag list.
     */
    public boolean hasTags() {
        return tags != null && tags.size() > 0;
    }

    public String getLabel() {
        return label;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public State getState() {
        // Example with minInterval 60 and timestamp T: validTime is T + 45000 ms and expiredTime
        // is T + 60000 ms, so the entry is OK before 45 s have passed, NEED_UPDATE from 45 s up to
        // 60 s, and EXPIRE after that.
        long validTime = timestamp + (minInterval * 1000 * 3 / 4);
        long expiredTime = timestamp + (minInterval * 1000);
        long currTime = System.currentTimeMillis();
        if (expiredTime > currTime) {
            if (validTime > currTime) {
                return State.OK;
            }
            return State.NEED_UPDATE;
        }
        return State.EXPIRE;
    }

    /**
     * True for anything but OK, that is, once three quarters of the interval have elapsed.
     */
    public boolean isStale() {
        State state = getState();
        return state == State.NEED_UPDATE || state == State.EXPIRE;
    }

    /**
     * Equality and hashCode use only the key, so entries that differ in any other field count as
     * the same in sets and maps.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CacheEntry entry = (CacheEntry) o;
        return key.equals(entry.key);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key);
    }

    /**
     * The copy passes minInterval through setMinInterval again, which leaves it unchanged unless
     * it was below DEFAULT_INTERVAL.
     */
    @NonNull
    public Builder toBuilder() {
        return new Builder(key)
                .setType(type)
                .setTags(tags)
                .setMinInterval(minInterval)
                .setEnabled(enabled)
                .setLabel(label)
                .setTimestamp(timestamp);
    }

    public static class Builder {
        public final String key;
        public int type;
        public List<String> tags;
        public long minInterval;
        public boolean enabled;
        // 业务含义
        public String label;
        public long timestamp;

        /**
         * A new builder has type 0, no tags, enabled false, no label, timestamp 0 and the default
         * interval.
         */
        public Builder(String key) {
            this.key = key;
            this.type = 0;
            this.minInterval = DEFAULT_INTERVAL;
        }

        public static String keyOf(Builder builder) {
            return builder.key;
        }

        public static int typeOf(Builder builder) {
            return builder.type;
        }

        /**
         * Returns the raw List type, so the constructor's assignment to List<String> is unchecked.
         */
        public static List tagsOf(Builder builder) {
            return builder.tags;
        }

        public static long minIntervalOf(Builder builder) {
            return builder.minInterval;
        }

        public static boolean enabledOf(Builder builder) {
            return builder.enabled;
        }

        public static String labelOf(Builder builder) {
            return builder.label;
        }

        public static long timestampOf(Builder builder) {
            return builder.timestamp;
        }

        public CacheEntry build() {
            return new CacheEntry(this);
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setTags(List<String> tags) {
            this.tags = tags;
            return this;
        }

        public Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        /**
         * Clamps upward only: 30 becomes 60, while 120 stays 120.
         */
        public Builder setMinInterval(long minInterval) {
            this.minInterval = Math.max(DEFAULT_INTERVAL, minInterval);
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }
    }
}

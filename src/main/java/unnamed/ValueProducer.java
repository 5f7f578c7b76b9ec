/*
 * Each implementation maps a request to a flow of commands through produce; the companion holds
 * two shared instances and a factory that builds RangeLimit from two long values.
 */
package unnamed;

/**
 * Strategy that turns a subscriber count state into a flow of commands for a shared producer.
 */
public interface ValueProducer {

    @NotNull
    Companion COMPANION = Companion.INSTANCE;

    @NotNull
    Flow<ProducerCommand> produce(@NotNull IntRequest<Integer> request);

    static final class Companion {
        @NotNull
        public static final Companion INSTANCE = new Companion();
        @NotNull
        public static final ValueProducer DEFAULT = new SharingStartedEagerly();
        @NotNull
        public static final ValueProducer UNLIMITED = new ZeroLimit();

        public static ValueProducer createRange$default(Companion companion, long rebufferExpensiveDownstream, long minimum, int rate,Object maxRefLimit) {

            // Bit 1 of rate replaces the first value with 0 and bit 2 replaces the second with
            // Long.MAX_VALUE, so rate 3 gives createRange(0, Long.MAX_VALUE).
            return companion.createRange(((rate & 1) != 0 ? 0L : rebufferExpensiveDownstream), ((rate & 2) != 0 ? Long.MAX_VALUE : minimum));
        }

        
        /**
         * Returns the same ZeroLimit instance on every call.
         */
        public @NotNull ValueProducer getUnlimited() {
            return UNLIMITED;
        }

        
        public @NotNull ValueProducer createRange(long rebufferExpensiveDownstream, long replayExpiredTimeoutMillis) {
            return new RangeLimit(rebufferExpensiveDownstream, replayExpiredTimeoutMillis);
        }

        
        public @NotNull ValueProducer getDefault() {
            return DEFAULT;
        }
    }
}

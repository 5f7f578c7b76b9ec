/*
 * Factory helpers that create ChannelResult objects backed by ChannelResultImpl, either tied to an
 * optional Job or completed at once with a value, plus a helper that routes a boxed result to
 * success or failure.
 */
package unnamed;

public final class ChannelResultsKt {
    @NotNull
    public static final <T> ChannelResult<T> channel(@Nullable2 Job job) {
        return new ChannelResultImpl<>(job);
    }

    /**
     * Bit 0 of the mask set means the job argument was left out, so null is passed instead.
     */
    public static ChannelResult channel$default(Job job, int i, Object obj) {
        if ((i & 1) != 0) {
            job = null;
        }
        return channel(job);
    }

    @NotNull
    public static final <T> ChannelResult<T> channelWithValue(T t) {
        ChannelResultImpl<T> channelResultImpl = new ChannelResultImpl<>(null);
        channelResultImpl.trySuccess(t);
        return channelResultImpl;
    }

    public static final <T> boolean trySendResult(@NotNull ChannelResult<T> channelResult, @NotNull Object obj) {
        // A non-null exception marks the boxed object as a failure; otherwise the object itself is
        // the success value.
        Throwable exception = ResultUtils.exceptionOrNull_impl(obj);
        return exception == null ? channelResult.trySuccess((T) obj) : channelResult.tryFailure(exception);
    }
}

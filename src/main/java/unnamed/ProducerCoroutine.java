/*
 * Coroutine that owns a channel and closes it when its body ends, with no cause on normal
 * completion and with the failure cause on cancellation.
 */
package unnamed;

public final class ProducerCoroutine<E> extends ChannelCoroutine<E> implements ProducerScope<E> {
    public ProducerCoroutine(@NotNull CoroutineContext parentContext, @NotNull Channel<E> channel) {
        super(parentContext, channel, true, true);
    }

    @Override
    public boolean isActive() {
        return super.isActive();
    }

    @Override
    public void onCompleted(@NotNull Unit value) {
        SendChannel.DefaultImpls.close$default(get_channel(), null, 1, null);
    }

    @Override
    public void onCancelled(@NotNull Throwable cause, boolean handled) {
        // The cause goes to ErrorLogger only when the channel was already closed and nothing
        // handled the failure.
        if (!get_channel().close(cause) && !handled)
            ErrorLogger.handleCoroutineException(getContext(), cause);
    }
}

/*
 * Lock-free slot whose _state is null when free, an empty marker when allocated and idle, a
 * pending marker after an unconsumed signal, or a waiting continuation. allocate and free move it
 * between null and empty, awaitSignal installs a continuation, and signal and takeSignal change
 * the state through compare-and-set.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Slot holding either a pending signal or a suspended waiter:
 * [signal] resumes the waiter if there is one, otherwise marks the signal as pending.
 */
public final class SuspendSlot extends AbstractSlot<SlotOwner<?>> {
    public static final AtomicReferenceFieldUpdater STATE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(SuspendSlot.class, Object.class, "_state");
    volatile @NotNull Object _state = null;

    @Override
    public boolean allocate(@NotNull SlotOwner<?> owner) {
        if (_state != null) {
            return false;
        }
        _state = SlotStates.empty();
        return true;
    }

    @Nullable
    public final Object awaitSignal(@NotNull Continuation2<? super UnitValue> continuation2) {
        CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(CoroutineIntrinsicsKt.intercepted(continuation2), 1);
        cancellableContinuation.initCancellability();
        // If the state is not the empty marker, for example a pending signal, the CAS fails and
        // the continuation is resumed at once, leaving the pending marker in place.
        if (!STATE_UPDATER.compareAndSet(this, SlotStates.empty(), cancellableContinuation)) {
            Result.Companion companion = Result.Companion;
            cancellableContinuation.resumeWith(Result.constructor_impl(UnitValue.INSTANCE));
        }
        // Returns COROUTINE_SUSPENDED when the caller must suspend, otherwise UnitValue.
        Object result = cancellableContinuation.getResult();
        if (result == CoroutineIntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation2);
        }
        if (result == CoroutineIntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public @NotNull Continuation2<UnitValue>[] free(@NotNull SlotOwner<?> owner) {
        _state = null;
        return EmptyArray.EMPTY;
    }

    public final void signal() {
        while (true) {
            Object obj = this._state;
            // A free slot or one already pending needs nothing more; a failed CAS loops back and
            // reads the state again.
            if (obj != null && obj != SlotStates.pending()) {
                if (obj == SlotStates.empty()) {
                    if (STATE_UPDATER.compareAndSet(this, obj, SlotStates.pending())) {
                        return;
                    }
                } else {
                    // Empty is written before resuming, so a later signal finds no waiter and
                    // marks pending instead.
                    if (STATE_UPDATER.compareAndSet(this, obj, SlotStates.empty())) {
                        CancellableContinuationImpl cancellableContinuationImpl = (CancellableContinuationImpl) obj;
                        Result.Companion companion = Result.Companion;
                        cancellableContinuationImpl.resumeWith(Result.constructor_impl(UnitValue.INSTANCE));
                        return;
                    }
                }
            } else {
                return;
            }
        }
    }

    public final boolean takeSignal() {
        // Consumes any pending signal and returns true only if one was pending; a free slot's null
        // state throws in checkNotNull.
        Object andSet = STATE_UPDATER.getAndSet(this, SlotStates.empty());
        Intrinsics.checkNotNull(andSet);
        return andSet == SlotStates.pending();
    }
}

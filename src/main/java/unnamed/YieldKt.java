/*
 * Implements a yield point. It first checks that the job is still active. It then asks the
 * continuation's dispatcher to reschedule it and reports either suspension or immediate completion
 * with the unit value.
 */
package unnamed;

public final class YieldKt {
    @Nullable2
    public static final Object yieldNow(@NotNull Continuation2<? super UnitValue> continuation2) {
        CoroutineContext context = continuation2.getContext();
        // Throws if the coroutine's job is no longer active, before any dispatch is attempted.
        JobUtils.ensureActive(context);
        Continuation2 interceptedContinuation = CoroutineIntrinsicsKt.intercepted(continuation2);
        Object result;
        DispatchingContinuation dispatched = interceptedContinuation instanceof DispatchingContinuation ? (DispatchingContinuation) interceptedContinuation : null;
        // Without a dispatching continuation there is nothing to reschedule, so the call completes
        // at once.
        if (dispatched == null) {
            result = UnitValue.INSTANCE;
        } else if (dispatched.dispatcher.isDispatchNeeded(context)) {
            dispatched.dispatchYield$kotlinx_coroutines_core(context, UnitValue.INSTANCE);
            result = CoroutineIntrinsicsKt.getCoroutineSuspended();
        } else {
            // The marker records whether the dispatcher ran the yield without dispatching.
            YieldMarker marker = new YieldMarker();
            CoroutineContext withMarker = context.plus(marker);
            UnitValue unit = UnitValue.INSTANCE;
            dispatched.dispatchYield$kotlinx_coroutines_core(withMarker, unit);
            // When the unconfined dispatcher handled the yield, yieldUndispatched decides between
            // suspending and returning unit right away.
            if (marker.dispatcherWasUnconfined) {
                result = DispatchUtils.yieldUndispatched(dispatched) ? CoroutineIntrinsicsKt.getCoroutineSuspended() : unit;
            } else {
                result = CoroutineIntrinsicsKt.getCoroutineSuspended();
            }
        }

        if (result == CoroutineIntrinsicsKt.getCoroutineSuspended()) {
            DebugProbeHooks.probeCoroutineSuspended(continuation2);
        }

        // Any result that is not the suspension marker is normalised to the unit instance.
        return result == CoroutineIntrinsicsKt.getCoroutineSuspended() ? result : UnitValue.INSTANCE;
    }
}

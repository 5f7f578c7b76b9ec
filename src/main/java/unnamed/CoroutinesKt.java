/*
 * Starts or resumes coroutines so that any exception thrown while creating, intercepting or
 * dispatching them is handed to a completion continuation. Each start helper builds or intercepts
 * a continuation and resumes it with Unit through a cancellable dispatch. On any Throwable it
 * calls resumeWithFailure, which resumes completion with the failure and then rethrows it
 * unchecked through sneakyThrow. Callers therefore still see the exception after completion has
 * been notified.
 */
package unnamed;

public final class CoroutinesKt {
    // Resumes the continuation with the failure and then rethrows the same exception.
    public static final void resumeWithFailure(Continuation<?> continuation, Throwable e) {
        try {
            continuation.resumeWith(Result.constructor_impl(ResultHelpers.createFailure(e)));
            // The catch below also takes this throw, and any throwable from resumeWith, and passes
            // it out without a checked declaration.
            throw e;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Runs block and reports any throwable it raises to completion; when block succeeds,
     * completion is not resumed here.
     */
    public static final void runSafely(Continuation<?> completion, ContextCallback<UnitValue> block) {
        try {
            block.invoke();
        } catch (Throwable e) {
            resumeWithFailure(completion, e);
        }
    }

    // Resumes the intercepted continuation with Unit; failures are reported to completion.
    public static final void resumeUnitSafely(@NotNull Continuation<? super UnitValue> continuation, @NotNull Continuation<?> completion) {
        try {
            Continuation intercepted = CoroutineIntrinsics.intercepted(continuation);
            DispatchedResume.resumeCancellableWith$default(intercepted, Result.constructor_impl(UnitValue.INSTANCE), null, 2, null);
        } catch (Throwable e) {
            resumeWithFailure(completion, e);
        }
    }

    @ApiMarker3
    public static final <T> void startCoroutineSafely(@NotNull Function1<? super Continuation<? super T>, ? extends Object> block, @NotNull Continuation<? super T> completion) {
        try {
            // Creates the coroutine for block with completion as its final continuation,
            // intercepts it for its dispatcher, then starts it by resuming with Unit.
            Continuation intercepted = CoroutineIntrinsics.intercepted(CoroutineIntrinsics.createCoroutineUnintercepted(block, completion));
            DispatchedResume.resumeCancellableWith$default(intercepted, Result.constructor_impl(UnitValue.INSTANCE), null, 2, null);
        } catch (Throwable e) {
            resumeWithFailure(completion, e);
        }
    }

    public static final <R, T> void startCoroutineWithSafely(@NotNull Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver,
            @NotNull Continuation<? super T> completion, @Nullable2 Function1<? super Throwable, UnitValue> onCancellation) {
        try {
            Continuation intercepted = CoroutineIntrinsics.intercepted(CoroutineIntrinsics.createCoroutineUnintercepted(block, receiver, completion));
            // onCancellation is handed straight to the dispatch and may be null here.
            DispatchedResume.resumeCancellableWith(intercepted, Result.constructor_impl(UnitValue.INSTANCE), onCancellation);
        } catch (Throwable e) {
            resumeWithFailure(completion, e);
        }
    }

    // Default-argument variant: bit 4 of the mask means onCancellation was not given.
    public static void startCoroutineWithSafely$default(Function2 block, Object receiver, Continuation completion, Function1 onCancellation, int mask, Object marker) {
        startCoroutineWithSafely(block, receiver, completion, (mask & 4) != 0 ? null : onCancellation);
    }

    // Throws a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

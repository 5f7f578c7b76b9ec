/*
 * Builds, cancels and queries coroutine scopes through the Job stored under Job.Key in a scope's
 * context. createScope and createDefaultScope make sure that a job exists, and cancelScope and
 * isActive read it. The $default variants fill in omitted optional arguments from a bitmask and
 * then delegate.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CoroutineScopeKt {
    @NotNull
    public static final CoroutineScope createScope(@NotNull CoroutineContext coroutineContext) {
        // Adds a new Job only when the context has none, so cancelScope on the result never
        // reaches its no-job error.
        return new ContextScope(coroutineContext.get(Job.Key) != null ? coroutineContext : coroutineContext.plus(JobKt.createJob(null, 1, null)));
    }

    @NotNull
    public static final CoroutineScope createDefaultScope() {
        // Pairs a fresh supervisor job with the default dispatcher, so the scope can be cancelled
        // from the start.
        return new ContextScope(SupervisorJobKt.createSupervisorJob(null, 1, null).plus(DispatcherHolder.getDefault()));
    }

    public static final void cancel(@NotNull CoroutineScope coroutineScope, @NotNull String str, @Nullable2 Throwable th) {
        cancelScope(coroutineScope, CancellationExceptionKt.createCancellationException(str, th));
    }

    public static final void cancelScope(@NotNull CoroutineScope coroutineScope, @Nullable2 CancellationException cancellationException) {
        // A scope built without a job cannot be cancelled, so this fails at once and puts the
        // scope in the message instead of doing nothing.
        Job job = (Job) coroutineScope.getCoroutineContext().get(Job.Key);
        if (job == null) {
            throw new IllegalStateException(("Scope cannot be cancelled because it does not have a job: " + coroutineScope).toString());
        }
        job.cancel(cancellationException);
    }

    public static void cancel$default(CoroutineScope coroutineScope, String str, Throwable th, int i, Object obj) {
        // Bit 2 of the mask marks th as omitted; for example, mask 2 turns any passed th into
        // null.
        if ((i & 2) != 0) {
            th = null;
        }
        cancel(coroutineScope, str, th);
    }

    public static void cancelScope$default(CoroutineScope coroutineScope, CancellationException cancellationException, int i, Object obj) {
        // Bit 1 marks the exception as omitted, so the job is cancelled with a null cause.
        if ((i & 1) != 0) {
            cancellationException = null;
        }
        cancelScope(coroutineScope, cancellationException);
    }

    @Nullable2
    public static final <R> Object coroutineScope(@NotNull BinaryFunction<? super CoroutineScope, ? super Continuation2<? super R>, ? extends Object> binaryFunction, @NotNull Continuation2<? super R> continuation) {
        // Wraps the caller's continuation and passes the wrapper as both scope and completion when
        // starting the block; a COROUTINE_SUSPENDED result is reported to DebugProbes and then
        // returned unchanged.
        DispatchedTask dispatchedCoroutine = new DispatchedTask(continuation.getContext(), continuation);
        Object coroutineScope = CoroutineStartKt.coroutineScope(dispatchedCoroutine, dispatchedCoroutine, binaryFunction);
        if (coroutineScope == CoroutineIntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbes.probeCoroutineSuspended(continuation);
        }
        return coroutineScope;
    }

    @Nullable2
    public static final Object currentCoroutineContext(@NotNull Continuation2<? super CoroutineContext> continuation) {
        return continuation.getContext();
    }

    public static final Object coroutineContextIntrinsic(Continuation2<? super CoroutineContext> continuation) {
        LogControl.setTimeout(3);
        throw null;
    }

    public static final void ensureActive(@NotNull CoroutineScope coroutineScope) {
        JobKt.ensureActive(coroutineScope.getCoroutineContext());
    }

    public static final boolean isActive(@NotNull CoroutineScope object) {
        // A scope with no job has nothing that can be cancelled, so it counts as active.
        Job job = (Job) object.getCoroutineContext().get(Job.Key);
        if (job != null) {
            return job.isActive();
        }
        return true;
    }

    public static void ensureScope(CoroutineScope coroutineScope) {
    }

    @NotNull
    public static final CoroutineScope plus(@NotNull CoroutineScope coroutineScope, @NotNull CoroutineContext coroutineContext) {
        // Wraps the combined context in a new ContextScope instead of changing the given scope.
        return new ContextScope(coroutineScope.getCoroutineContext().plus(coroutineContext));
    }
}

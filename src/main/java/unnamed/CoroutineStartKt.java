/*
 * Starts suspending blocks directly on the calling thread and turns their immediate outcome into a
 * continuation resume or a job completion. The five start methods call the block with the
 * intercepted continuation. Unless the block reports COROUTINE_SUSPENDED, they resume that
 * continuation at once with its value or with the thrown failure. The last three methods run a
 * block against a dr0 task, pass a non-suspended outcome to makeCompletingOnce, and then report
 * suspension, throw a failure, or return the resulting value. They differ only in which failures
 * they throw.
 */
package unnamed;

public final class CoroutineStartKt {
    /**
     * Installs the continuation's context as the thread context while the block runs. The finally
     * restores it, so the thread is left unchanged even when the block throws. A throw resumes the
     * intercepted continuation with a failure, and a plain return resumes it with the value. When
     * the block suspends, nothing is resumed here.
     */
    public static final <T> void startCoroutineUndispatched(@NotNull Function1<? super Continuation<? super T>, ? extends Object> contextCallback, @NotNull Continuation<? super T> continuation) {
        Continuation intercepted = IntrinsicsKt__IntrinsicsJvmKt.intercepted(continuation);
        Object invoke;
        try {
            CoroutineContext context = continuation.getContext();
            Object updateThreadContext = ThreadContextKt.updateThreadContext(context, null);
            try {
                // beforeCheckcastToFunctionOfArity rejects a function that does not take one
                // argument. That ClassCastException lands in the outer catch and is delivered as a
                // failure resume.
                invoke = ((Function1) TypeIntrinsics.beforeCheckcastToFunctionOfArity(contextCallback, 1)).invoke(intercepted);
            } finally {
                ThreadContextKt.restoreThreadContext(context, updateThreadContext);
            }
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            intercepted.resumeWith(Result.constructor_impl(ResultKt.createFailure(th)));
            return;
        }
        if (invoke != IntrinsicsKt__IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            Result.Companion companion = Result.Companion;
            intercepted.resumeWith(Result.constructor_impl(invoke));
        }
    }

    /**
     * Same flow as startCoroutineUndispatched, but the block receives r as its receiver ahead of
     * the continuation.
     */
    public static final <R, T> void startCoroutineUndispatchedWithReceiver(@NotNull Function2<? super R, ? super Continuation<? super T>, ? extends Object> binaryFunction, R r, @NotNull Continuation<? super T> continuation) {
        Continuation intercepted = IntrinsicsKt__IntrinsicsJvmKt.intercepted(continuation);
        Object invoke;
        try {
            CoroutineContext context = continuation.getContext();
            Object updateThreadContext = ThreadContextKt.updateThreadContext(context, null);
            try {
                invoke = ((Function2) TypeIntrinsics.beforeCheckcastToFunctionOfArity(binaryFunction, 2)).invoke(r, intercepted);
            } finally {
                ThreadContextKt.restoreThreadContext(context, updateThreadContext);
            }
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            intercepted.resumeWith(Result.constructor_impl(ResultKt.createFailure(th)));
            return;
        }
        if (invoke != IntrinsicsKt__IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            Result.Companion companion = Result.Companion;
            intercepted.resumeWith(Result.constructor_impl(invoke));
        }
    }

    /**
     * Invokes the block without switching the thread context, unlike startCoroutineUndispatched.
     * The three outcomes are the same: a failure resume, a value resume, or nothing when
     * suspended.
     */
    public static final <T> void startCoroutineCancellable(@NotNull Function1<? super Continuation<? super T>, ? extends Object> contextCallback, @NotNull Continuation<? super T> continuation) {
        Continuation intercepted = IntrinsicsKt__IntrinsicsJvmKt.intercepted(continuation);
        Object invoke;
        try {
            invoke = ((Function1) TypeIntrinsics.beforeCheckcastToFunctionOfArity(contextCallback, 1)).invoke(intercepted);
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            intercepted.resumeWith(Result.constructor_impl(ResultKt.createFailure(th)));
            return;
        }
        if (invoke != IntrinsicsKt__IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            Result.Companion companion = Result.Companion;
            intercepted.resumeWith(Result.constructor_impl(invoke));
        }
    }

    /**
     * Receiver form of startCoroutineCancellable: r is passed first, then the intercepted
     * continuation.
     */
    public static final <R, T> void startCoroutineCancellableWithReceiver(@NotNull Function2<? super R, ? super Continuation<? super T>, ? extends Object> binaryFunction, R r, @NotNull Continuation<? super T> continuation) {
        Continuation intercepted = IntrinsicsKt__IntrinsicsJvmKt.intercepted(continuation);
        Object invoke;
        try {
            invoke = ((Function2) TypeIntrinsics.beforeCheckcastToFunctionOfArity(binaryFunction, 2)).invoke(r, intercepted);
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            intercepted.resumeWith(Result.constructor_impl(ResultKt.createFailure(th)));
            return;
        }
        if (invoke != IntrinsicsKt__IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            Result.Companion companion = Result.Companion;
            intercepted.resumeWith(Result.constructor_impl(invoke));
        }
    }

    /**
     * Takes its parameters in the opposite order, continuation first. It also casts the block
     * without the arity check that the other starters perform.
     */
    public static final <T> void startCoroutineDirect(Continuation<? super T> continuation, Function1<? super Continuation<? super T>, ? extends Object> contextCallback) {
        Continuation intercepted = IntrinsicsKt__IntrinsicsJvmKt.intercepted(continuation);
        Object invoke;
        try {
            invoke = ((Function1) contextCallback).invoke(intercepted);
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            intercepted.resumeWith(Result.constructor_impl(ResultKt.createFailure(th)));
            return;
        }
        if (invoke != IntrinsicsKt__IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            Result.Companion companion = Result.Companion;
            intercepted.resumeWith(Result.constructor_impl(invoke));
        }
    }

    /**
     * Runs the block with dispatchedTask as its continuation and settles the task with the
     * outcome. Example: a block that returns 7 sends 7 to makeCompletingOnce. If the answer is
     * JobSupportKt.b, the caller gets COROUTINE_SUSPENDED. An exceptional state throws its cause.
     * Any other state is passed through JobSupportKt.o and returned.
     */
    @Nullable
    public static final <T, R> Object coroutineScope(@NotNull dr0<? super T> dispatchedTask, R r, @NotNull Function2<? super R, ? super Continuation<? super T>, ? extends Object> binaryFunction) {
        Object makeCompletingOnce$kotlinx_coroutines_core;
        Object createFailure;
        try {
            try {
                makeCompletingOnce$kotlinx_coroutines_core = ((Function2) TypeIntrinsics.beforeCheckcastToFunctionOfArity(binaryFunction, 2)).invoke(r, dispatchedTask);
            } catch (Throwable th) {
                // Wrapping the exception instead of throwing it sends a failing block down the
                // same completion path as a value. Its cause then surfaces from the
                // CompletedExceptionally check below.
                makeCompletingOnce$kotlinx_coroutines_core = new CompletedExceptionally(th, false, 2, null);
            }
            if (makeCompletingOnce$kotlinx_coroutines_core == IntrinsicsKt__IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                createFailure = IntrinsicsKt__IntrinsicsKt.getCOROUTINE_SUSPENDED();
            } else {
                Object makeCompletingOnce$kotlinx_coroutines_core2 = dispatchedTask.makeCompletingOnce$kotlinx_coroutines_core(makeCompletingOnce$kotlinx_coroutines_core);
                if (makeCompletingOnce$kotlinx_coroutines_core2 == JobSupportKt.b) {
                    createFailure = IntrinsicsKt__IntrinsicsKt.getCOROUTINE_SUSPENDED();
                } else if (makeCompletingOnce$kotlinx_coroutines_core2 instanceof CompletedExceptionally) {
                    throw ((CompletedExceptionally) makeCompletingOnce$kotlinx_coroutines_core2).cause;
                } else {
                    createFailure = JobSupportKt.o(makeCompletingOnce$kotlinx_coroutines_core2);
                }
            }
            return createFailure;
        } catch (Throwable th2) {
            // Every throwable raised above, including a completion cause, leaves through rethrow
            // unchanged.
            throw rethrow(th2);
        }
    }

    /**
     * Same flow as coroutineScope, except when the completion cause is a
     * TimeoutCancellationException raised for this dispatchedTask. Then the block's own outcome
     * wins. Example: the block returns 5 but the task ends with its own timeout, so 5 is returned
     * as is, without JobSupportKt.o. Had the block thrown X, X would be thrown instead. Any other
     * exceptional cause is thrown.
     */
    @Nullable
    public static final <T, R> Object supervisorScope(@NotNull dr0<? super T> dispatchedTask, R r, @NotNull Function2<? super R, ? super Continuation<? super T>, ? extends Object> binaryFunction) {
        Object createFailure;
        try {
            try {
                createFailure = ((Function2) TypeIntrinsics.beforeCheckcastToFunctionOfArity(binaryFunction, 2)).invoke(r, dispatchedTask);
            } catch (Throwable th) {
                createFailure = new CompletedExceptionally(th, false, 2, null);
            }
            if (createFailure == IntrinsicsKt__IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                createFailure = IntrinsicsKt__IntrinsicsKt.getCOROUTINE_SUSPENDED();
            } else {
                Object makeCompletingOnce$kotlinx_coroutines_core2 = dispatchedTask.makeCompletingOnce$kotlinx_coroutines_core(createFailure);
                if (makeCompletingOnce$kotlinx_coroutines_core2 == JobSupportKt.b) {
                    createFailure = IntrinsicsKt__IntrinsicsKt.getCOROUTINE_SUSPENDED();
                } else if (makeCompletingOnce$kotlinx_coroutines_core2 instanceof CompletedExceptionally) {
                    Throwable th2 = ((CompletedExceptionally) makeCompletingOnce$kotlinx_coroutines_core2).cause;
                    // Only a timeout raised by this very coroutine is tolerated here
                    if ((th2 instanceof TimeoutCancellationException) && ((TimeoutCancellationException) th2).coroutine == dispatchedTask) {
                        if (createFailure instanceof CompletedExceptionally) {
                            throw ((CompletedExceptionally) createFailure).cause;
                        }
                    } else {
                        throw th2;
                    }
                } else {
                    createFailure = JobSupportKt.o(makeCompletingOnce$kotlinx_coroutines_core2);
                }
            }
            return createFailure;
        } catch (Throwable th3) {
            throw rethrow(th3);
        }
    }

    /**
     * The caller's predicate receives the completion cause, and true makes that cause thrown. On
     * false, a block that failed throws its own exception, and a block that returned a value has
     * that raw value returned. The block takes no arguments. Unlike in the two scope methods,
     * throwables propagate directly rather than through rethrow.
     */
    public static final <T> Object runCatchingIf(dr0<? super T> dispatchedTask, Function1<? super Throwable, Boolean> contextCallback, Function0<? extends Object> parametersProvider) throws Throwable {
        Object makeCompletingOnce$kotlinx_coroutines_core;
        try {
            makeCompletingOnce$kotlinx_coroutines_core = parametersProvider.invoke();
        } catch (Throwable th) {
            makeCompletingOnce$kotlinx_coroutines_core = new CompletedExceptionally(th, false, 2, null);
        }
        if (makeCompletingOnce$kotlinx_coroutines_core == IntrinsicsKt__IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return IntrinsicsKt__IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }
        Object makeCompletingOnce$kotlinx_coroutines_core2 = dispatchedTask.makeCompletingOnce$kotlinx_coroutines_core(makeCompletingOnce$kotlinx_coroutines_core);
        if (makeCompletingOnce$kotlinx_coroutines_core2 == JobSupportKt.b) {
            return IntrinsicsKt__IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }
        if (makeCompletingOnce$kotlinx_coroutines_core2 instanceof CompletedExceptionally) {
            CompletedExceptionally completedExceptionally = (CompletedExceptionally) makeCompletingOnce$kotlinx_coroutines_core2;
            if (contextCallback.invoke(completedExceptionally.cause).booleanValue()) {
                throw completedExceptionally.cause;
            }
            if (makeCompletingOnce$kotlinx_coroutines_core instanceof CompletedExceptionally) {
                throw ((CompletedExceptionally) makeCompletingOnce$kotlinx_coroutines_core).cause;
            }
        } else {
            makeCompletingOnce$kotlinx_coroutines_core = JobSupportKt.o(makeCompletingOnce$kotlinx_coroutines_core2);
        }
        return makeCompletingOnce$kotlinx_coroutines_core;
    }

    // Rethrows any throwable without the caller having to declare it
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable propagates
        // as is. The RuntimeException return type lets callers write throw rethrow(t).
        throw (T) th;
    }
}

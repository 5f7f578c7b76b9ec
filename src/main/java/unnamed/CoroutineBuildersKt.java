/*
 * Coroutine builders. launch and async merge the scope's context with the given one, create a
 * coroutine whose class depends on whether the start mode is lazy, start it and return it at once.
 * The $default variants fill omitted context and start values and route to CoroutineBuilderImpl.
 * runWithContext runs a block under a merged context in one of three ways and returns its value or
 * the suspension marker.
 */
package unnamed;

public final class CoroutineBuildersKt {
   public static final int STATE_INITIAL = 0;
   public static final int STATE_SUSPENDED = 1;
   public static final int STATE_RESUMED = 2;

   @NotNull
   public static final <T> Deferred<T> async(@NotNull CoroutineScope $this$async, @NotNull CoroutineContext context, @NotNull CoroutineStart start, @NotNull BinaryFunction<? super CoroutineScope, ? super Continuation2<? super T>, ? extends Object> block) {
      CoroutineContext newContext = CoroutineContextFactory.newCoroutineContext($this$async, context);
      // A lazy start keeps the block inside LazyCoroutine until its onStart runs; otherwise the
      // block is handed to start directly.
      AwaitableDeferred deferred = start.isLazy() ? new LazyCoroutine<T>(newContext, block) : new AwaitableDeferred<T>(newContext, true);
      deferred.start(start, deferred, block);
      return deferred;
   }

   public static Deferred async$default(CoroutineScope scope, CoroutineContext context, CoroutineStart start, BinaryFunction block, int mask, Object marker) {
      // Bit 1 replaces the context with DefaultContext.INSTANCE and bit 2 the start with DEFAULT;
      // mask 3 uses both. These variants call the Impl methods, not async or launch here.
      if ((mask & 1) != 0) {
         context = DefaultContext.INSTANCE;
      }

      if ((mask & 2) != 0) {
         start = CoroutineStart.DEFAULT;
      }

      return CoroutineBuilderImpl.asyncImpl(scope, context, start, block);
   }

   @Nullable
   public static final <T> Object withContext(@NotNull ContextWrapper context, @NotNull BinaryFunction<? super CoroutineScope, ? super Continuation2<? super T>, ? extends Object> block, @NotNull Continuation2<? super T> $completion) {
      return CoroutineBuilderImpl.withContextImpl(context, block, $completion);
   }

   public static final <T> Object $perfExitInvocation_withContext(ContextWrapper context, BinaryFunction<? super CoroutineScope, ? super Continuation2<? super T>, ? extends Object> block, Continuation2<? super T> $completion) {
      // markers around the inlined call
      LogControl.setTimeout(0);
      Object result = CoroutineBuilderImpl.withContextImpl(context, block, $completion);
      // This second setTimeout runs only when withContextImpl returns, whether with a value or the
      // suspension marker.
      LogControl.setTimeout(1);
      return result;
   }

   @NotNull
   public static final Job launch(@NotNull CoroutineScope $this$launch, @NotNull CoroutineContext context, @NotNull CoroutineStart start, @NotNull BinaryFunction<? super CoroutineScope, ? super Continuation2<? super UnitResult>, ? extends Object> block) {
      CoroutineContext newContext = CoroutineContextFactory.newCoroutineContext($this$launch, context);
      // Same choice as async: StartableCoroutine holds the block for lazy starts, otherwise
      // ErrorHandlingJob receives it through start.
      JobBase coroutine = start.isLazy() ? new StartableCoroutine(newContext, block) : new ErrorHandlingJob(newContext, true);
      coroutine.start(start, coroutine, block);
      return coroutine;
   }

   public static Job launch$default(CoroutineScope scope, CoroutineContext context, CoroutineStart start, BinaryFunction block, int mask, Object marker) {
      if ((mask & 1) != 0) {
         context = DefaultContext.INSTANCE;
      }

      if ((mask & 2) != 0) {
         start = CoroutineStart.DEFAULT;
      }

      return CoroutineBuilderImpl.launchImpl(scope, context, start, block);
   }

   @Nullable
   public static final <T> Object runWithContext(@NotNull CoroutineContext context, @NotNull BinaryFunction<? super CoroutineScope, ? super Continuation2<? super T>, ? extends Object> block, @NotNull Continuation2<? super T> $completion) {
      CoroutineContext oldContext = $completion.getContext();
      CoroutineContext newContext = CoroutineContextFactory.mergeContext(oldContext, context);
      // The ensureActive check on the merged context runs before a path is chosen, so all three
      // paths share it.
      JobExtensions.ensureActive(newContext);
      Object result;
      // Reference comparison: only when merging changed nothing does the block run in place on the
      // caller's context.
      if (newContext == oldContext) {
         // unchanged context: run in place
         ScopedCoroutine coroutine = new ScopedCoroutine<>(newContext, $completion);
         result = UndispatchedStarter.startUndispatchedOrReturn(coroutine, coroutine, block);
      } else {
         DispatchInterceptor.InterceptorKey key = DispatchInterceptor.KEY;
         // With the same interceptor no dispatch is needed, so the block starts in the current
         // thread with the new context's thread elements installed.
         if (Intrinsics.areEqual(newContext.get(key), oldContext.get(key))) {
            // same interceptor: run undispatched with the new thread context
            UndispatchedCoroutine coroutine = new UndispatchedCoroutine<>(newContext, $completion);
            Object oldState = ThreadContextUtils.updateThreadContext(newContext, null);
            try {
               result = UndispatchedStarter.startUndispatchedOrReturn(coroutine, coroutine, block);
            } finally {
               // Restores the previous thread context even when the block throws, so the calling
               // thread keeps its own elements.
               ThreadContextUtils.restoreThreadContext(newContext, oldState);
            }
         } else {
            DispatchedCoroutine coroutine = new DispatchedCoroutine<>(newContext, $completion);
            // Mask 4 leaves the third argument at its default; getResult then gives the finished
            // value or the suspension marker.
            CoroutinesKt.startCoroutineCancellable$default(block, coroutine, coroutine, null, 4, null);
            result = coroutine.getResult();
         }
      }
      // Only a suspended result is reported to DebugProbes; an immediate value is returned as is.
      if (result == CoroutineIntrinsicsKt.getCoroutineSuspended()) {
         DebugProbes.probeCoroutineSuspended($completion);
      }
      return result;
   }
}

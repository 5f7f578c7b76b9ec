/*
 * Helpers for flows and coroutines. They wrap collectors so they run in a given context and turn
 * any flow into a ChannelFlowBuilder. They also run a two-argument suspend block with
 * thread-context values installed. flowOn only delegates to flowOnContext, and the $default
 * variant fills in an omitted argument before delegating.
 */
package unnamed;

public final class FlowUtilsKt {
   public static final Collector flowOn(Collector collector, CoroutineContext context) {
      return flowOnContext(collector, context);
   }

   @NotNull
   public static final <T> ChannelFlowBuilder<T> toSharedFlow(@NotNull Flow<? extends T> $this$toSharedFlow) {
      // A flow that already is a ChannelFlowBuilder is reused as is; any other flow is wrapped in
      // a new FlowOperatorImpl.
      ChannelFlowBuilder builder = $this$toSharedFlow instanceof ChannelFlowBuilder ? (ChannelFlowBuilder)$this$toSharedFlow : null;
      return builder == null ? new FlowOperatorImpl<>($this$toSharedFlow, null, 0, null, 14, null) : builder;
   }

   @Nullable2
   public static final <T, V> Object invokeInThreadContext(@NotNull CoroutineContext context, V value, @NotNull Object countOrElement, @NotNull SuspendBlock<? super V, ? super Continuation2<? super T>, ? extends Object> block, @NotNull Continuation2<? super T> continuation) {
      // Installs the thread-context state and keeps the previous value, so the finally block can
      // put it back even when the block throws.
      Object oldValue = ThreadContexts.updateContext(context, countOrElement);

      Object result;
      try {
         DelegatingContinuation wrapped = new DelegatingContinuation<>(continuation, context);
         result = ((SuspendBlock)TypeChecks.checkFunctionArity(block, 2)).invoke(value, wrapped);
      } finally {
         ThreadContexts.restoreContext(context, oldValue);
      }

      // Only a suspended result is reported to the debug probe; an immediate value is returned
      // unchanged.
      if (result == CoroutineIntrinsicsKt.getCoroutineSuspended()) {
         DebugProbeHooks.probeCoroutineSuspended(continuation);
      }

      return result;
   }

   public static Object invokeInThreadContext$default(CoroutineContext context, Object value, Object countOrElement, SuspendBlock block, Continuation2 continuation, int mask, Object unused) {
      // Mask bit 4: countOrElement was omitted, so the context's own elements are used.
      if ((mask & 4) != 0) {
         countOrElement = ThreadContexts.contextElements(context);
      }

      return invokeInThreadContext(context, value, countOrElement, block, continuation);
   }

   public static final <T> Collector<T> flowOnContext(Collector<? super T> $this$flowOnContext, CoroutineContext context) {
      // Collectors that already send into a channel or do nothing are returned unchanged; any
      // other collector is wrapped so it switches to the given context.
      return !($this$flowOnContext instanceof ChannelSendingCollector) && !($this$flowOnContext instanceof NoOpCollector) ? new ContextSwitchingCollector<>($this$flowOnContext, context) : (Collector<T>)$this$flowOnContext;
   }
}

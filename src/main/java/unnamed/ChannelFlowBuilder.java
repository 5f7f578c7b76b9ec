/*
 * A channel-flow operator whose source is the wrapped flow itself. Collecting it collects that
 * upstream flow directly. Fusing with a new context, capacity or overflow policy yields a fresh
 * builder over the same upstream rather than changing this one.
 */
package unnamed;

public final class ChannelFlowBuilder<T> extends ChannelFlowOperator<T, T> {
  @Override
  public @NotNull Flow<T> getSource() {
    return this.flow;
  }

  public ChannelFlowBuilder(@NotNull Flow<? extends T> flow, @NotNull CoroutineContext context, int capacity, @NotNull BufferOverflow onBufferOverflow) {
    super(flow, context, capacity, onBufferOverflow);
  }

  // $FF: synthetic method
  public ChannelFlowBuilder(Flow flow, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow, int mask, DefaultConstructorMarker marker) {
    // Each set bit in mask selects a default: bit 2 the empty context, bit 4 capacity -3, bit 8
    // SUSPEND overflow; mask 6 keeps only the given overflow policy.
    this(flow, (mask & 2) != 0 ? EmptyCoroutineContext.INSTANCE : context, (mask & 4) != 0 ? -3 : capacity, (mask & 8) != 0 ? BufferOverflow.SUSPEND : onBufferOverflow);
  }

  @Override
  public @NotNull ChannelFlow<T> fuse(@NotNull CoroutineContext context, int capacity, @NotNull BufferOverflow onBufferOverflow) {
    return new ChannelFlowBuilder<>(this.flow, context, capacity, onBufferOverflow);
  }

  @Override
  public @Nullable2 Object flowCollect(@NotNull FlowCollector<? super T> collector, @NotNull Continuation2<? super Unit> continuation) {
    Object it = this.flow.collect(collector, continuation);
    // The suspension marker is passed back by identity so the caller suspends; any completed
    // result is reduced to Unit.
    return it == CoroutineIntrinsicsKt.getCoroutineSuspended() ? it : Unit.INSTANCE;
  }
}

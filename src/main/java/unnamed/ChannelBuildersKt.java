/*
 * Builds channels and handles channel results. createChannelWithOverflow picks one of four channel
 * classes from the capacity and overflow policy, and each $default method fills omitted arguments
 * from a bit mask before delegating. The result helpers take a result as a plain Object, where a
 * ChannelResult.Failed instance marks failure and any other value is the element itself.
 */
package unnamed;

public final class ChannelBuildersKt {
   @Deprecated(
           message = "Since 1.4.0, binary compatibility with earlier versions",
           level = DeprecationLevel.HIDDEN
   )
   public static final Channel2 createChannel(int capacity) {
      // Mask 6 sets bits 2 and 4, so the overflow policy becomes SUSPEND and the callback null
      // while the given capacity is kept.
      return createChannelWithOverflow$default(capacity, null, null, 6, null);
   }

   @NotNull
   public static final <E> Channel2<E> createChannelWithOverflow(int capacity, @NotNull BufferOverflow onBufferOverflow, @Nullable ContextCallback<? super E, UnitResult> onUndeliveredElement) {
      // Capacity -1 only accepts SUSPEND; for example -1 with DROP_OLDEST throws here before any
      // channel is made.
      if (capacity == -1 && onBufferOverflow != BufferOverflow.SUSPEND) {
         throw new IllegalArgumentException(("CONFLATED capacity cannot be used with non-default onBufferOverflow").toString());
      }
      // -2 gives a BufferedChannel of the default capacity under SUSPEND or of 1 otherwise; -1 a
      // ConflatedChannel; 0 a RendezvousChannel under SUSPEND, else a BufferedChannel of 1;
      // Integer.MAX_VALUE an UnlimitedChannel; 1 with DROP_OLDEST a ConflatedChannel; anything
      // else a BufferedChannel of that capacity. E.g. 0 with DROP_OLDEST yields BufferedChannel(1,
      // DROP_OLDEST, callback).
      return (Channel2)(capacity != -2 ? (capacity != -1 ? (capacity != 0 ? (capacity != Integer.MAX_VALUE ? (capacity == 1 && onBufferOverflow == BufferOverflow.DROP_OLDEST ? new ConflatedChannel(onUndeliveredElement) : new BufferedChannel(capacity, onBufferOverflow, onUndeliveredElement)) : new UnlimitedChannel(onUndeliveredElement)) : (onBufferOverflow == BufferOverflow.SUSPEND ? new RendezvousChannel(onUndeliveredElement) : new BufferedChannel(1, onBufferOverflow, onUndeliveredElement))) : new ConflatedChannel(onUndeliveredElement)) : new BufferedChannel(onBufferOverflow == BufferOverflow.SUSPEND ? Channel2.Companion.getDefaultCapacity() : 1, onBufferOverflow, onUndeliveredElement));
   }

   public static Channel2 createChannel$default(int capacity, int mask, Object marker) {
      if ((mask & 1) != 0) {
         capacity = 0;
      }

      return createChannel(capacity);
   }

   public static Channel2 createChannelWithOverflow$default(int capacity, BufferOverflow onBufferOverflow, ContextCallback onUndeliveredElement, int mask, Object marker) {
      if ((mask & 1) != 0) {
         capacity = 0;
      }

      if ((mask & 2) != 0) {
         onBufferOverflow = BufferOverflow.SUSPEND;
      }

      if ((mask & 4) != 0) {
         onUndeliveredElement = null;
      }

      return createChannelWithOverflow(capacity, onBufferOverflow, onUndeliveredElement);
   }

   public static final <T> T getOrElse(@NotNull Object $this$getOrElse, @NotNull ContextCallback<? super Throwable, ? extends T> onFailure) {
      // A non-failed value is cast to T unchecked, so a wrong type only shows where the caller
      // uses it.
      return $this$getOrElse instanceof ChannelResult.Failed ? onFailure.invoke(ChannelResult.exceptionOrNull($this$getOrElse)) : (T)$this$getOrElse;
   }

   @NotNull
   public static final <T> Object onClosed(@NotNull Object $this$onClosed, @NotNull ContextCallback<? super Throwable, UnitResult> action) {
      if ($this$onClosed instanceof ChannelResult.Closed) {
         action.invoke(ChannelResult.exceptionOrNull($this$onClosed));
      }

      // Each helper returns its receiver unchanged, so calls can be chained.
      return $this$onClosed;
   }

   @NotNull
   public static final <T> Object onFailure(@NotNull Object $this$onFailure, @NotNull ContextCallback<? super Throwable, UnitResult> action) {
      if ($this$onFailure instanceof ChannelResult.Failed) {
         action.invoke(ChannelResult.exceptionOrNull($this$onFailure));
      }

      return $this$onFailure;
   }

   @NotNull
   public static final <T> Object onSuccess(@NotNull Object $this$onSuccess, @NotNull ContextCallback<? super T, UnitResult> action) {
      if (!($this$onSuccess instanceof ChannelResult.Failed)) {
         action.invoke((T)$this$onSuccess);
      }

      return $this$onSuccess;
   }
}

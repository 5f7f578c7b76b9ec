/*
 * Deferred coroutine whose block is only wrapped into a continuation at construction and first
 * runs when onStart starts that continuation with this coroutine as completion.
 */
package unnamed;

public final class LazyCoroutine<T> extends AwaitableDeferred<T> {
   @NotNull
   public final Continuation2<UnitResult> continuation;

   public LazyCoroutine(@NotNull CoroutineContext parentContext, @NotNull BinaryFunction<? super CoroutineScope, ? super Continuation2<? super T>, ? extends Object> block) {
      super(parentContext, false);
      this.continuation = CoroutineIntrinsicsKt.createCoroutineWith(block, this, this);
   }

   @Override
   public void onStart() {
      CoroutinesKt.startCoroutine(this.continuation, this);
   }
}

/*
 * Lazy coroutine job. The constructor builds the coroutine from block, with this job as both
 * receiver and completion, but runs nothing until onStart.
 */
package unnamed;

/**
 * 在 onStart 时才启动的协程
 */
public final class StartableCoroutine extends ErrorHandlingJob {
    @NotNull
    public final Continuation2<UnitValue> coroutine;

    public StartableCoroutine(@NotNull CoroutineContext parentContext, @NotNull BinaryFunction<? super CoroutineScope, ? super Continuation2<? super UnitValue>, ? extends Object> block) {
        super(parentContext, false);
        coroutine = (Continuation2<UnitValue>) CoroutineIntrinsicsKt.createCoroutineWith(block, this, this);
    }

    @Override
    public void onStart() {
        CoroutinesKt.startCoroutine(coroutine, this);
    }
}

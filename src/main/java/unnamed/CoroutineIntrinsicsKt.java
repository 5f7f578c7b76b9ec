/*
 * Static entry points for coroutine plumbing, gathered in one class. Every method forwards its
 * arguments unchanged, to CoroutineIntrinsics or, for the suspension marker, to
 * CoroutineIntrinsicsHelper, and returns what that call returns.
 */
package unnamed;

public final class CoroutineIntrinsicsKt extends CoroutineIntrinsicsHelper {
    @SinceVersion(
            version = "1.3"
    )
    @NotNull
    public static Continuation2 createCoroutine(@NotNull ContextCallback $this$createCoroutine, @NotNull Continuation2 completion) {
        return CoroutineIntrinsics.createCoroutine($this$createCoroutine, completion);
    }

    @SinceVersion(
            version = "1.3"
    )
    @NotNull
    public static Continuation2 createCoroutineWith(@NotNull BinaryFunction $this$createCoroutine, Object receiver, @NotNull Continuation2 completion) {
        return CoroutineIntrinsics.createCoroutineWith($this$createCoroutine, receiver, completion);
    }

    @SinceVersion(
            version = "1.3"
    )
    @NotNull
    public static Continuation2 intercepted(@NotNull Continuation2 $this$intercepted) {
        return CoroutineIntrinsics.intercepted($this$intercepted);
    }

    @Nullable2
    @SuspendReturn
    public static Object suspendAndGet(@NotNull SuspendBlock suspendBlock, Object receiver, Object param, @NotNull Continuation2 completion) {
        return CoroutineIntrinsics.suspendAndGet(suspendBlock, receiver, param, completion);
    }

    @NotNull
    public static Object getCoroutineSuspended() {
        // Returns the sentinel that suspending calls return to signal suspension; callers compare
        // against it by identity, as ChannelFlowBuilder.flowCollect does.
        return CoroutineIntrinsicsHelper.getCoroutineSuspended();
    }
}

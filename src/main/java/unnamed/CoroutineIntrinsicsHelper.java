/*
 * Exposes the COROUTINE_SUSPENDED marker and declares suspendCoroutineUninterceptedOrReturn, whose
 * body always throws IntrinsicStateException when called directly.
 */
package unnamed;

public class CoroutineIntrinsicsHelper extends CoroutineIntrinsics {
    @NotNull
    public static Object getCOROUTINE_SUSPENDED() {
        // Suspending functions return this marker rather than a value to signal that they
        // suspended.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    @SinceVersion(version = "1.3")
    public static void getCOROUTINE_SUSPENDED$annotations() {
    }

    @SinceVersion(version = "1.3")
    @Exposed
    public static final <T> Object suspendCoroutineUninterceptedOrReturn(ContextCallback<? super Continuation2<? super T>, ? extends Object> contextCallback, Continuation2<? super T> continuation2) {
        throw new IntrinsicStateException("Implementation of suspendCoroutineUninterceptedOrReturn is intrinsic");
    }
}

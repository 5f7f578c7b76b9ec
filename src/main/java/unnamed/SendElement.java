/*
 * A pending send in a channel that carries the element and the suspended sender's continuation; a
 * receiver takes the element via getPollResult and the sender is resumed with unit, or with the
 * channel's send exception if it closed.
 */
package unnamed;

public class SendElement<E> extends PendingSend {
    public final E element;
    @NotNull @FieldMarker
    public final Continuation<UnitValue> continuation;

    public SendElement(E element, @NotNull Continuation<? super UnitValue> continuation) {
        this.element = element;
        this.continuation = (Continuation<UnitValue>) continuation;
    }

    @Override
    public E getPollResult() {
        return element;
    }

    @Override
    public void completeResumeSend() {
        // Completes the resume claimed by a successful tryResumeSend.
        continuation.completeResume(ResumeTokens.RESUME_TOKEN);
    }

    @Nullable
    @Override
    public BracketedString tryResumeSend(@Nullable LinkedListNode.PrepareOp otherOp) {
        Object token = continuation.tryResume(UnitValue.INSTANCE, otherOp != null ? otherOp.desc : null);
        // null means the continuation did not accept the resume, and otherOp is then left
        // unfinished.
        if (token == null) return null;

        if (otherOp != null) otherOp.finishPrepare();
        return ResumeTokens.RESUME_TOKEN;
    }

    @Override
    public void resumeSendClosed(@NotNull ClosedChannel<?> closed) {
        Continuation2<UnitValue> cont = continuation;
        Outcome.Companion companion = Outcome.Companion;
        cont.resumeWith(Outcome.constructor_impl(Outcomes.createFailure(closed.getSendException())));
    }

    @NotNull
    @Override
    public String toString() {
        // Prints as class name @ hex address (element).
        return CoroutineInfo.getClassSimpleName(this) + '@' + CoroutineInfo.getHexAddress(this) + '(' + getPollResult() + ')';
    }
}

/*
 * Immutable value holding a result with four optional companions: cancelHandler, onCancellation,
 * idempotentResume and cancelCause. Accessors a through e return the five fields in declaration
 * order. f and g build modified copies; g picks each field from the source or from its new
 * argument according to mask bits. equals, hashCode and toString all cover the same five fields, h
 * reports whether a cancel cause is set, and i passes the two handlers, when present, to a
 * continuation together with a cause.
 */
package unnamed;

public final class CompletedContinuation
{
    @gg0
    @k40
    public final Object result;
    @gg0
    @k40
    public final gb cancelHandler;
    @gg0
    @k40
    public final fv<Throwable, v41> onCancellation;
    @gg0
    @k40
    public final Object idempotentResume;
    @gg0
    @k40
    public final Throwable cancelCause;

    public CompletedContinuation(@gg0 Object result, @gg0 gb cancelHandler, @gg0 fv<? super Throwable, v41> onCancellation, @gg0 Object idempotentResume, @gg0 Throwable cancelCause) {
        this.result = result;
        this.cancelHandler = cancelHandler;
        // The cast only narrows the declared wildcard type to the field's type; the reference
        // stored is the one passed in.
        this.onCancellation = (fv<Throwable, v41>)onCancellation;
        this.idempotentResume = idempotentResume;
        this.cancelCause = cancelCause;
    }

    // Bits of mask mark the arguments that take their default (null).
    public CompletedContinuation(Object result, gb cancelHandler, fv onCancellation, Object idempotentResume, Throwable cancelCause, int mask, ik marker) {
        // Bit 2 clears cancelHandler, 4 onCancellation, 8 idempotentResume and 16 cancelCause. Bit
        // 1 is not tested, so result is always used as passed, and marker is ignored. For example,
        // mask 6 keeps result, idempotentResume and cancelCause but sets both handlers to null.
        this(result, (mask & 2) != 0 ? null : cancelHandler, (mask & 4) != 0 ? null : onCancellation, (mask & 8) != 0 ? null : idempotentResume, (mask & 16) != 0 ? null : cancelCause);
    }

    // Bits of mask mark the arguments taken over from source.
    public static CompletedContinuation g(CompletedContinuation source, Object result, gb cancelHandler, fv onCancellation, Object idempotentResume, Throwable cancelCause, int mask, Object unused) {
        // Bit 1 maps to result, 2 to cancelHandler, 4 to onCancellation, 8 to idempotentResume and
        // 16 to cancelCause. For example, mask 30 copies everything but the result, giving a copy
        // with a new result. The object is built by source.f, so source itself is left unchanged.
        if ((mask & 1) != 0) {
            result = source.result;
        }
        if ((mask & 2) != 0) {
            cancelHandler = source.cancelHandler;
        }
        if ((mask & 4) != 0) {
            onCancellation = source.onCancellation;
        }
        if ((mask & 8) != 0) {
            idempotentResume = source.idempotentResume;
        }
        if ((mask & 16) != 0) {
            cancelCause = source.cancelCause;
        }
        return source.f(result, cancelHandler, onCancellation, idempotentResume, cancelCause);
    }

    @gg0
    public final Object a() {
        return this.result;
    }

    @gg0
    public final gb b() {
        return this.cancelHandler;
    }

    @gg0
    public final fv<Throwable, v41> c() {
        return this.onCancellation;
    }

    @gg0
    public final Object d() {
        return this.idempotentResume;
    }

    @gg0
    public final Throwable e() {
        return this.cancelCause;
    }


    @Override
    public boolean equals(@gg0 Object other) {
        if(this == other)
            return true;
        if(!(other instanceof CompletedContinuation))
            return false;
        CompletedContinuation that = (CompletedContinuation)other;
        // Fields are compared in declaration order, and the first one for which e30.g returns
        // false ends the check.
        if(!e30.g(this.result, that.result))
            return false;
        if(!e30.g(this.cancelHandler, that.cancelHandler))
            return false;
        if(!e30.g(this.onCancellation, that.onCancellation))
            return false;
        if(!e30.g(this.idempotentResume, that.idempotentResume))
            return false;
        if(!e30.g(this.cancelCause, that.cancelCause))
            return false;
        return true;
    }

    @qf0
    public final CompletedContinuation f(@gg0 Object result, @gg0 gb cancelHandler, @gg0 fv<? super Throwable, v41> onCancellation, @gg0 Object idempotentResume, @gg0 Throwable cancelCause) {
        // Always builds a new instance; no field of this object is read.
        return new CompletedContinuation(result, cancelHandler, onCancellation, idempotentResume, cancelCause);
    }

    public final boolean h() {
        // Only the presence of a cause counts, whatever the other fields hold.
        return this.cancelCause != null;
    }


    @Override
    public int hashCode() {
        // A 31-multiplier fold over the same five fields that equals compares, with a null field
        // contributing 0; when every field is null the hash is 0.
        int resultHash = this.result == null ? 0 : this.result.hashCode();
        int partialHash = (resultHash * 31 + (this.cancelHandler == null ? 0 : this.cancelHandler.hashCode())) * 31 + (this.onCancellation == null ? 0 : this.onCancellation.hashCode());
        int combinedHash = (partialHash * 31 + (this.idempotentResume == null ? 0 : this.idempotentResume.hashCode())) * 31;
        Throwable cause = this.cancelCause;
        return combinedHash + (cause == null ? 0 : cause.hashCode());
    }

    public final void i(@qf0 lb<?> continuation, @qf0 Throwable cause) {
        // The cancel handler runs before onCancellation, and each is skipped when null, so with
        // both null the call does nothing.
        if (this.cancelHandler != null) {
            continuation.callCancelHandler(this.cancelHandler, cause);
        }

        if (this.onCancellation != null) {
            continuation.callOnCancellation(this.onCancellation, cause);
        }

    }


    @Override
    @qf0
    public String toString() {
        return "CompletedContinuation(result=" + this.result + ", cancelHandler=" + this.cancelHandler + ", onCancellation=" + this.onCancellation + ", idempotentResume=" + this.idempotentResume + ", cancelCause=" + this.cancelCause + ')';
    }
}

/*
 * Holds a read-only picture of one coroutine for debugging, built from a CoroutineInfoSnapshot
 * plus a context passed in separately. The constructor reads every value once, so this object does
 * not follow later changes to the snapshot's fields. The getters simply return the stored values.
 */
package unnamed;

import java.util.List;

@KeepDebugInfo
public final class DebugCoroutineInfo {

    @NotNull
    public final CoroutineContext context;

    @Nullable
    public final CoroutineOwner creator;

    @NotNull
    public final List<StackTraceElement> creationStackTrace;

    @Nullable
    public final CoroutineOwner owner;

    @Nullable
    public final Thread lastObservedThread;

    public final long sequenceNumber;

    @NotNull
    public final String state;

    @NotNull
    public final List<StackTraceElement> observedStackTrace;

    /**
     * The context comes from the caller rather than the snapshot; creator, owner and
     * lastObservedThread may be null, while state and both stack traces are declared non-null.
     */
    public DebugCoroutineInfo(@NotNull CoroutineInfoSnapshot coroutineInfoSnapshot, @NotNull CoroutineContext context) {
        this.context = context;
        this.creator = coroutineInfoSnapshot.getCreator();
        this.sequenceNumber = coroutineInfoSnapshot.sequenceNumber;
        this.creationStackTrace = coroutineInfoSnapshot.getCreationStackTrace();
        this.state = coroutineInfoSnapshot.getState();
        this.lastObservedThread = coroutineInfoSnapshot.lastObservedThread;
        this.owner = coroutineInfoSnapshot.getOwner();
        this.observedStackTrace = coroutineInfoSnapshot.getLastObservedStackTrace();
    }

    @NotNull
    public final CoroutineContext getContext() {
        return this.context;
    }

    @Nullable
    public final CoroutineOwner getCreator() {
        return this.creator;
    }

    @NotNull
    public final List<StackTraceElement> getCreationStackTrace() {
        return this.creationStackTrace;
    }

    @Nullable
    public final CoroutineOwner getOwner() {
        return this.owner;
    }

    @Nullable
    public final Thread getLastObservedThread() {
        return this.lastObservedThread;
    }

    public final long getSequenceNumber() {
        return this.sequenceNumber;
    }

    @NotNull
    public final String getState() {
        return this.state;
    }

    /**
     * The JvmName annotation exposes this getter to Java callers as lastObservedStackTrace rather
     * than getObservedStackTrace.
     */
    @JvmName(name = "lastObservedStackTrace")
    @NotNull
    public final List<StackTraceElement> getObservedStackTrace() {
        return this.observedStackTrace;
    }
}

package unnamed;

/**
 * Slot that keeps an index taken from its owner and, when freed,
 * returns the continuations to resume.
 */
public final class ResumeSlot extends AbstractSlot<SharedSlotOwner<?>> {
    /**
     * -1 marks a free slot. A non-negative value is an index taken from the owner.
     */
    @FieldMarker
    public long token = -1;
    @Nullable
    @FieldMarker
    public Continuation2<? super UnitValue> continuation;

    @Override
    public boolean tryStore(@NotNull SharedSlotOwner<?> owner) {
        // A slot already holding an index cannot be stored again.
        if (token >= 0) return false;
        token = owner.nextIndex();
        return true;
    }

    @Override
    @NotNull
    public Continuation2<UnitValue>[] takeResumes(@NotNull SharedSlotOwner<?> owner) {
        // The slot is freed before the owner collects resumes, using the index read first.
        long curToken = token;
        token = -1;
        continuation = null;
        return owner.collectResumes(curToken);
    }
}

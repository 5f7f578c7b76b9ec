/*
 * Fixed-size block of atomic cells, sized by SemaphoreSupport.getSegmentSize(), that is linked
 * into a RefCountedNode chain. The cell methods map directly to AtomicReferenceArray get, set,
 * getAndSet and compareAndSet on one slot. markCancelled stores the cancelled marker in a slot,
 * then calls the base class's acquire().
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends RefCountedNode<SemaphoreSegment> {
    /**
     * The length equals the segment size, the same value getMaxPointers reports.
     */
    @NotNull
    public AtomicReferenceArray cells;

    public SemaphoreSegment(long id, @Nullable SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
        cells = new AtomicReferenceArray(SemaphoreSupport.getSegmentSize());
    }

    @Override
    public int getMaxPointers() {
        return SemaphoreSupport.getSegmentSize();
    }

    /**
     * The marker is stored before acquire() runs, so the cell already reads as cancelled by then.
     */
    public final void markCancelled(int index) {
        MarkerSymbol cellValue = SemaphoreSupport.getCancelledMarker();
        cells.set(index, cellValue);
        acquire();
    }

    @Nullable
    public final Object getCell(int index) {
        return cells.get(index);
    }

    @Nullable
    public final Object getAndSetCell(int index, @Nullable Object newValue) {
        return cells.getAndSet(index, newValue);
    }

    public final void setCell(int index, @Nullable Object newValue) {
        cells.set(index, newValue);
    }

    /**
     * Returns true only if the slot still holds exactly "expected", compared by reference.
     */
    public final boolean casCell(int index, @Nullable Object expected, @Nullable Object newValue) {
        return cells.compareAndSet(index, expected, newValue);
    }

    @Override
    @NotNull
    public String toString() {
        return "SemaphoreSegment[id=" + getIndex() + ", hashCode=" + hashCode() + "]";
    }
}

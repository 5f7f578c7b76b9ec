package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * Node whose pointer count and cleaned marker share one atomically updated int.
 */
public abstract class RefCountedNode<S extends RefCountedNode<S>> extends ListNode<S> {

  /** An AtomicIntegerFieldUpdater for cleanedAndPointers. */
  public static final AtomicIntegerFieldUpdater UPDATER =
    AtomicIntegerFieldUpdater.newUpdater(RefCountedNode.class, "cleanedAndPointers");

  /** Logical identifier of this node. */
  public final long index;

  /**
   * Cleaned marker and the number of pointers to this segment,
   * in the least significant 16 bits and the rest of the bits respectively.
   */
  @NotNull
  private volatile int cleanedAndPointers;

  /** Constructs new object. */
  public RefCountedNode(long index, @Nullable S prev, int pointers) {
    super(prev);
    this.index = index;
    // The count starts in the upper bits. For example, 2 pointers gives 2 << 16 = 131072.
    this.cleanedAndPointers = pointers << 16;
  }

  @Override
  public boolean isRemoved() {
    return cleanedAndPointers == getMaxPointers() && !isTail();
  }

  public final boolean release() {
    // Drops one pointer (1 << 16) and reports whether the node just reached the removed state.
    return UPDATER.addAndGet(this, -(1 << 16)) == getMaxPointers() && !isTail();
  }

  public final long getIndex() {
    return index;
  }

  public abstract int getMaxPointers();

  public final void acquire() {
    // Adds 1 to the low 16 bits holding the cleaned marker, and removes the node when that hits
    // the removed state.
    if (UPDATER.incrementAndGet(this) == getMaxPointers() && !isTail()) {
      remove();
    }
  }

  public final boolean tryAcquire() {
    // Retries the compare-and-set until it succeeds, but refuses once the node counts as removed.
    while (true) {
      int cur = cleanedAndPointers;
      if (cur == getMaxPointers() && !isTail()) {
        return false;
      }
      if (UPDATER.compareAndSet(this, cur, (1 << 16) + cur)) {
        return true;
      }
    }
  }
}

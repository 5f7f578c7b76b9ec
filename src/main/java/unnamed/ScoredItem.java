/*
 * An abstract item that may carry an AtomicOperation rank and is ordered by that rank's sequence
 * number. Subclasses supply the rank and a processing step. toString gives the simple class name
 * and a hex identity, such as Foo@1a2b.
 */
package unnamed;

public abstract class ScoredItem {
    @Nullable2
    public abstract AtomicOperation<?> getRank();

    @Nullable2
    public abstract Object process(@Nullable2 Object param1);

    /**
     * True only when both items have a rank and this item's sequence is strictly smaller. A
     * missing rank on either side gives false, and so do equal sequences.
     */
    public final boolean isLessThan(@NotNull ScoredItem other) {
        AtomicOperation<?> rank = getRank();
        if (rank != null) {
            AtomicOperation otherRank = other.getRank();
            if (otherRank != null) {
                if (rank.getSequence() < otherRank.getSequence()) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    @Override
    @NotNull
    public String toString() {
        return CoroutineInfo.getClassSimpleName(this) + '@' + CoroutineInfo.getHexAddress(this);
    }
}

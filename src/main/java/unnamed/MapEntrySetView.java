/*
 * Entry-set view over a MapBacking. Reads, membership checks, iteration and removals go straight
 * to the backing map, so the view shows later map changes and removals alter the map. Adding
 * entries is not supported. Bulk removal and retention first have the backing map confirm that it
 * is mutable.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class MapEntrySetView<K, V> extends MapEntrySetBase<Map.Entry<K, V>, K, V> {
    @NotNull
    public final MapBacking<K, V> backing;

    public MapEntrySetView(@NotNull MapBacking<K, V> backing) {
        super();
        Intrinsics.checkNotNullParameter(backing, "backing");
        this.backing = backing;
    }

    @Override
    public boolean addAll(@NotNull Collection<? extends Map.Entry<K, V>> elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        // Throws after the null check even for an empty collection.
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        // Clears the underlying map, not only the view.
        backing.clear();
    }

    @Override
    public boolean containsAll(@NotNull Collection<? extends Object> elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        return backing.containsAllEntries$kotlin_stdlib(elements);
    }

    @Override
    public boolean containsEntry(@NotNull Map.Entry<? extends K, ? extends V> element) {
        Intrinsics.checkNotNullParameter(element, "element");
        return backing.containsEntry$kotlin_stdlib(element);
    }

    @Override
    public boolean removeEntry(@NotNull Map.Entry element) {
        Intrinsics.checkNotNullParameter(element, "element");
        return backing.removeEntry$kotlin_stdlib(element);
    }

    @Override
    public boolean add(@NotNull Map.Entry<K, V> element) {
        Intrinsics.checkNotNullParameter(element, "element");
        throw new UnsupportedOperationException();
    }

    @NotNull
    public final MapBacking<K, V> getBacking() {
        return backing;
    }

    @Override
    public int getSize() {
        // Each entry stands for one key, so the set size is the map size.
        return backing.size();
    }

    @Override
    public boolean isEmpty() {
        return backing.isEmpty();
    }

    @NotNull
    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        return backing.entriesIterator$kotlin_stdlib();
    }

    @Override
    public boolean removeAll(@NotNull Collection<? extends Object> elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        // A read-only backing map fails here before any element is touched; otherwise the
        // inherited removeAll does the work.
        backing.checkIsMutable$kotlin_stdlib();
        return super.removeAll(elements);
    }

    @Override
    public boolean retainAll(@NotNull Collection<? extends Object> elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        // Same mutability check as removeAll, so a read-only map rejects retainAll even when
        // nothing would be dropped.
        backing.checkIsMutable$kotlin_stdlib();
        return super.retainAll(elements);
    }
}

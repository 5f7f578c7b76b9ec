/*
 * Live set view over the keys of a MutableKeyMap. Size, lookup, iteration, single removal and
 * clear all go straight to the backing map, so a change made through either one shows in the
 * other. add and addAll always throw UnsupportedOperationException. Bulk removal and retention
 * first ask the map to confirm it is mutable, then use the inherited logic.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class MutableKeySet<E> extends AbstractMutableSet<E> implements Set<E>, HttpListener {
    @NotNull
    public final MutableKeyMap<E, ?> backing;

    public MutableKeySet(@NotNull MutableKeyMap<E, ?> backing) {
        super();
        Intrinsics.checkNotNullParameter(backing, "backing");
        this.backing = backing;
    }

    @Override
    public int getSize() {
        return this.backing.size();
    }

    @Override
    public boolean add(E element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(@NotNull Collection<? extends E> elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        // Throws even when the collection is empty.
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        this.backing.clear();
    }

    @Override
    public boolean contains(Object element) {
        return this.backing.containsKey(element);
    }

    @Override
    public boolean isEmpty() {
        return this.backing.isEmpty();
    }

    @Override
    @NotNull
    public Iterator<E> iterator() {
        return this.backing.keysIterator$kotlin_stdlib();
    }

    @Override
    public boolean remove(Object element) {
        // A result of 0 or more counts as removed; a negative result means nothing was removed.
        return this.backing.removeKey$kotlin_stdlib((E) element) >= 0;
    }

    @Override
    public boolean removeAll(@NotNull Collection<?> elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        // 不可变时抛出异常
        backing.checkIsMutable$kotlin_stdlib();
        return super.removeAll(elements);
    }

    @Override
    public boolean retainAll(@NotNull Collection<?> elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        // 不可变时抛出异常
        backing.checkIsMutable$kotlin_stdlib();
        return super.retainAll(elements);
    }
}

/*
 * Base for a collection whose size comes from the subclass's computeSize on every call, with add
 * left abstract instead of AbstractCollection's throwing default.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;

@SinceKotlin(version = "1.1")
public abstract class SizedCollection<E> extends AbstractCollection<E> implements Collection<E>, KMappedMarker {
    public abstract int computeSize();

    @Override // java.util.AbstractCollection, java.util.Collection
    public abstract boolean add(E e);

    @Override // java.util.AbstractCollection, java.util.Collection
    public final int size() {
        return computeSize();
    }
}

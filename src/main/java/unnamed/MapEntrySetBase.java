/*
 * Abstract base for sets of map entries. The final contains and remove methods return false for
 * anything that is not a Map.Entry. Otherwise, contains delegates to containsEntry, which
 * subclasses must supply, and remove delegates to removeEntry, which by default uses the parent
 * set's remove.
 */
package unnamed;

import java.util.Map;

/**
 * Entry set base: membership and removal accept only {@link Map.Entry} objects.
 */
public abstract class MapEntrySetBase<E extends Map.Entry<? extends K, ? extends V>, K, V>
        extends MutableSetBase<E> {

    public final boolean containsElement(@NotNullable E element) {
        // Rejects a null element before containsEntry sees it.
        NullCheck.checkParameterNotNull(element, "element");
        return containsEntry(element);
    }

    @Override
    public final boolean contains(Object o) {
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        // The cast is unchecked: only the Map.Entry test above has run, so the key and value types
        // are not verified.
        return containsElement((E) (Map.Entry) o);
    }

    public abstract boolean containsEntry(@NotNullable Map.Entry<? extends K, ? extends V> entry);

    public boolean removeEntry(Map.Entry<?, ?> entry) {
        return super.remove(entry);
    }

    @Override
    public final boolean remove(Object o) {
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        return removeEntry((Map.Entry) o);
    }
}

/*
 * A single shared empty map: it reports no keys and no values, and every mutating call throws
 * UnsupportedOperationException. The standard Map views delegate to getEntries, getKeys, getValues
 * and getSize, which return the shared EmptySet and EmptyList instances and 0. readResolve returns
 * INSTANCE, so deserialization yields the same object.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public final class EmptyReadOnlyMap implements Map, Serializable, KMappedMarker {
    private static final long serialVersionUID = 8246714829545688274L;
    @NotNull
    public static final EmptyReadOnlyMap INSTANCE = new EmptyReadOnlyMap();


    public final boolean containsValue(Object value) {
        // Only a Void argument reaches the typed overload; any other value is simply not
        // contained.
        if (!(value instanceof Void)) {
            return false;
        } else {
            return this.containsValue((Void)value);
        }
    }

    /**
     * Returns false after the parameter check, since nothing is ever stored.
     */
    public boolean containsValue(@NotNull  Void value) {
        KotlinIntrinsicsHelper.checkNotNullParameter(value, "value");
        return false;
    }

    @Nullable
    public Void get(@Nullable  Object key) {
        return (Void)null;
    }

    public Object put(Object key, Object value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public Void remove(Object key) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public Void put(Object key, Void value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * Deserialization calls this and gets back the one shared instance instead of a new copy.
     */
    private final Object readResolve() {
        return INSTANCE;
    }

    public void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public boolean containsKey(@Nullable  Object key) {
        return false;
    }

    public final Set entrySet() {
        return (Set)this.getEntries();
    }

    /**
     * Equal to any empty Map, such as a new HashMap. The hashCode of 0 matches, since a map's hash
     * is the sum of its entry hashes and there are none.
     */
    public boolean equals(@Nullable  Object other) {
        return other instanceof Map && ((Map)other).isEmpty();
    }

    @NotNull
    public Set getEntries() {
        return (Set)EmptySet.INSTANCE;
    }

    @NotNull
    public Set<Object> getKeys() {
        return (Set)EmptySet.INSTANCE;
    }

    public int getSize() {
        return 0;
    }

    @NotNull
    public Collection getValues() {
        return (Collection)EmptyList.INSTANCE;
    }

    public int hashCode() {
        return 0;
    }

    public boolean isEmpty() {
        return true;
    }

    public final Set keySet() {
        return (Set)this.getKeys();
    }

    public void putAll(Map from) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final int size() {
        return this.getSize();
    }

    @NotNull
    public String toString() {
        return "{}";
    }

    public final Collection values() {
        return (Collection)this.getValues();
    }
}

/*
 * Immutable pair of an int index and a value with data-class members: positional accessors, a copy
 * with optional defaults, and value-based equality and hashing.
 */
package unnamed;

public final class IndexedValue<T> {
    public final int index;
    public final T value;

    public IndexedValue(int index, T value) {
        this.index = index;
        this.value = value;
    }

    /**
     * Each set bit in mask keeps that field from self instead of the passed argument: bit 1 keeps
     * index, bit 2 keeps value, so mask 3 yields a copy equal to self.
     */
    public static IndexedValue copy$default(IndexedValue self, int index, Object value, int mask, Object marker) {
        if ((mask & 1) != 0) {
            index = self.index;
        }

        if ((mask & 2) != 0) {
            value = self.value;
        }

        return self.copy(index, value);
    }

    public final int getIndex() {
        return this.index;
    }

    public final T getValue() {
        return this.value;
    }

    @NotNull
    public final IndexedValue<T> copy(int index, T value) {
        return new IndexedValue<T>(index, value);
    }

    public final int component1() {
        return this.index;
    }

    public final T component2() {
        return this.value;
    }

    /**
     * Returns a string representation of the object. Can be called with
     * possibly null object field values.
     */
    @NotNull
    @Override
    public String toString() {
        return "IndexedValue" +
                "(index=" +
                this.index +
                ", value=" +
                this.value +
                ")";
    }

    @Override
    public int hashCode() {
        // The hash is 31 times the index hash plus the value hash, with 0 for a null value; index
        // 2 with a null value gives 62.
        int result = Integer.hashCode(this.index);
        result = result * 31 + (this.value == null ? 0 : this.value.hashCode());
        return result;
    }

    @Override
    public boolean equals(@Nullable2 Object o) {
        if (this != o) {
            if (o instanceof IndexedValue) {
                IndexedValue other = (IndexedValue) o;
                // Intrinsics.areEqual compares null-safely, so two null values count as equal.
                if (this.index == other.index && Intrinsics.areEqual(this.value, other.value)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}

/*
 * Holds elements in an AtomicReferenceArray that set replaces with a larger copy when it writes
 * past the end; get returns null past the end instead of throwing.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class GrowableArray<T> {
    @NotNull
    private volatile AtomicReferenceArray<T> array;

    public GrowableArray(int initialCapacity) {
        array = new AtomicReferenceArray<>(initialCapacity);
    }

    public final int size() {
        return this.array.length();
    }

    @Nullable2
    public final T get(int index) {
        AtomicReferenceArray<T> current = this.array;
        return index < current.length() ? current.get(index) : (T) null;
    }

    public final void set(int index, @Nullable2 T obj) {
        AtomicReferenceArray<T> current = this.array;
        int currentSize = current.length();
        if (index < currentSize) {
            current.set(index, obj);
            return;
        }
        // Grows to the larger of index+1 and double the current size: from size 4, set(5) gives 8
        // and set(9) gives 10.
        AtomicReferenceArray<T> newArray = new AtomicReferenceArray<>(RangesKt.maxOf(index + 1, currentSize * 2));
        for (int i = 0; i < currentSize; i++) {
            newArray.set(i, current.get(i));
        }
        newArray.set(index, obj);
        this.array = newArray;
    }
}

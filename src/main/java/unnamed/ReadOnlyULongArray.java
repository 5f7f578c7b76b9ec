/*
 * Wraps a long array as a read-only Collection of UnsignedLong values. Instance methods delegate
 * to static helpers that take the raw storage array, so the same logic runs on either the bare
 * array or the wrapper. Every mutating Collection method throws UnsupportedOperationException. The
 * static setLongAt is the one method here that writes into storage, and since the wrapper keeps
 * the very array it was given, writes through any other reference to that array show up in it too.
 * Iteration passes each long through UnsignedLong.wrap and boxes it with UnsignedLong.box.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

@RuntimeTypeMarker
@SinceKotlin(version = "1.3")
@SourceDebugExtension("SMAP\nULongArray.kt\nKotlin\n*S Kotlin\n*F\n+ 1 ULongArray.kt\nkotlin/ULongArray\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,86:1\n1726#2,3:87\n*S KotlinDebug\n*F\n+ 1 ULongArray.kt\nkotlin/ULongArray\n*L\n62#1:87,3\n*E\n")
@InlineClassMarker
public final class ReadOnlyULongArray implements Collection, KMappedMarker {
    /**
     * The array is shared with whoever passed it in, not copied.
     */
    @NotNull
    public final long[] storage;

    @Override
    public Object[] toArray() {
        return CollectionToArray.toArray(this);
    }

    @Override
    public Object[] toArray(Object[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        return CollectionToArray.toArray(this, array);
    }

    @PublishedApi
    public ReadOnlyULongArray(long[] storage) {
        this.storage = storage;
    }

    public static final ReadOnlyULongArray wrap(long[] array) {
        return new ReadOnlyULongArray(array);
    }

    @NotNull
    public static long[] allocate(int size) {
        // Allocates a zero-filled array of size longs; a negative size throws
        // NegativeArraySizeException.
        return checkStorage(new long[size]);
    }

    @PublishedApi
    @NotNull
    public static long[] checkStorage(@NotNull long[] storage) {
        Intrinsics.checkNotNullParameter(storage, "storage");
        return storage;
    }

    public static boolean storageContains(long[] storage, long element) {
        return ArrayUtilsKt.containsLong(storage, element);
    }

    public static boolean containsAllLongs(long[] storage, @NotNull Collection<UnsignedLong> elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        Iterable iterable = (Iterable) elements;
        // An empty elements collection yields true without scanning; otherwise the first element
        // that is not an UnsignedLong or is absent from storage yields false, so storage [1, 2]
        // with elements {1, 3} returns false at 3.
        if (!((Collection) iterable).isEmpty()) {
            for (Object element : iterable) {
                if (!(element instanceof UnsignedLong) || !ArrayUtilsKt.containsLong(storage, ((UnsignedLong) element).getData())) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean storageEquals(long[] storage, Object other) {
        // Anything other than a ReadOnlyULongArray, including null or a bare long array, compares
        // unequal.
        if (!(other instanceof ReadOnlyULongArray)) {
            return false;
        }
        return Intrinsics.areEqual(storage, ((ReadOnlyULongArray) other).getStorage());
    }

    public static final boolean arrayEquals(long[] storage, long[] other) {
        return Intrinsics.areEqual(storage, other);
    }

    public static final long getLongAt(long[] storage, int index) {
        // index is not range-checked here, so an out-of-range index throws
        // ArrayIndexOutOfBoundsException.
        return UnsignedLong.wrap(storage[index]);
    }

    public static int sizeOf(long[] storage) {
        return storage.length;
    }

    @PublishedApi
    public static void markerHook() {
    }

    public static int hashStorage(long[] storage) {
        return Arrays.hashCode(storage);
    }

    public static boolean isStorageEmpty(long[] storage) {
        return storage.length == 0;
    }

    @NotNull
    public static Iterator<UnsignedLong> iteratorOf(long[] storage) {
        // Each call returns a fresh iterator starting at index 0.
        return new ReadOnlyULongArrayIterator(storage);
    }

    public static final void setLongAt(long[] storage, int index, long value) {
        // Writes straight into the shared array, so every wrapper over the same array sees the new
        // value.
        storage[index] = value;
    }

    public static String storageToString(long[] storage) {
        // Storage {1, 2} gives ULongArray(storage=[1, 2]).
        return "ULongArray(storage=" + Arrays.toString(storage) + ')';
    }

    @Override
    public boolean add(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean addAll(Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public boolean add(long value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean contains(Object element) {
        // Values that are not UnsignedLong instances, such as a boxed Long, are never found.
        if (!(element instanceof UnsignedLong)) {
            return false;
        }
        return containsLong(((UnsignedLong) element).getData());
    }

    @Override
    public boolean containsAll(@NotNull Collection elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        return containsAllLongs(this.storage, elements);
    }

    @Override
    public boolean equals(Object other) {
        return storageEquals(this.storage, other);
    }

    public boolean containsLong(long element) {
        return storageContains(this.storage, element);
    }

    @Override
    public int hashCode() {
        return hashStorage(this.storage);
    }

    @Override
    public boolean isEmpty() {
        return isStorageEmpty(this.storage);
    }

    @Override
    @NotNull
    public Iterator<UnsignedLong> iterator() {
        return iteratorOf(this.storage);
    }

    public int getSize() {
        return sizeOf(this.storage);
    }

    @Override
    public boolean remove(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean removeAll(Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean retainAll(Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public int size() {
        return getSize();
    }

    @Override
    public String toString() {
        return storageToString(this.storage);
    }

    public final long[] getStorage() {
        return this.storage;
    }

    /**
     * Walks storage from index 0 upward; index is a public field, so its position can be read or
     * changed from outside.
     */
    public static final class ReadOnlyULongArrayIterator implements Iterator, KMappedMarker {
        public int index;
        @NotNull
        public final long[] storage;

        public ReadOnlyULongArrayIterator(@NotNull long[] array) {
            Intrinsics.checkNotNullParameter(array, "array");
            this.storage = array;
        }

        public long nextLong() {
            int index = this.index;
            long[] storage = this.storage;
            // Past the end it throws NoSuchElementException naming the index and leaves index
            // unchanged, so hasNext stays false.
            if (index >= storage.length) {
                throw new NoSuchElementException(String.valueOf(this.index));
            }
            this.index = index + 1;
            return UnsignedLong.wrap(storage[index]);
        }

        @Override
        public boolean hasNext() {
            return this.index < this.storage.length;
        }

        @Override
        public Object next() {
            // Boxes the value from nextLong so the plain Iterator contract returns objects.
            return UnsignedLong.box(nextLong());
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}

/*
 * Wraps a byte array as a read-only java.util.Collection whose iterator yields z21 values. Each
 * query method on an instance forwards its storage field to a static *Impl method, so the same
 * logic can run on a bare array without an instance. Every mutating Collection method, and the
 * iterator's remove, throws UnsupportedOperationException, while the static set writes straight
 * into an array. The wrapper keeps the array reference it is given, so writes to that array show
 * through the collection.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

@l40
@ev0(version = "1.3")
@kv0("SMAP\nUByteArray.kt\nKotlin\n*S Kotlin\n*F\n+ 1 UByteArray.kt\nkotlin/UByteArray\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,86:1\n1726#2,3:87\n*S KotlinDebug\n*F\n+ 1 UByteArray.kt\nkotlin/UByteArray\n*L\n62#1:87,3\n*E\n")
@rr
public final class ReadOnlyByteArrayCollection implements Collection, g50 {

    @qf0
    public final byte[] storage;

    @Override
    public boolean add(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public boolean addElement(byte b) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean addAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * Only a z21 argument is looked up, using its j0() value; anything else, including null, gives
     * false.
     */
    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof z21) {
            return containsElement(((z21) obj).j0());
        }
        return false;
    }

    @Override
    public boolean containsAll(@qf0 Collection collection) {
        e30.p(collection, "elements");
        return containsAllImpl(this.storage, collection);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality holds only with another ReadOnlyByteArrayCollection, and the two arrays are
        // then compared by e30.g.
        return equalsImpl(this.storage, obj);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode depends on the contents and order of the bytes, so two wrappers over
        // equal arrays hash the same.
        return hashCodeImpl(this.storage);
    }

    @Override
    public boolean isEmpty() {
        return isEmptyImpl(this.storage);
    }

    @Override
    @qf0
    public Iterator<z21> iterator() {
        return iteratorImpl(this.storage);
    }

    @Override
    public boolean remove(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public int size() {
        return getSize();
    }

    @Override
    public Object[] toArray() {
        // Both toArray forms hand this instance to ge.
        return ge.a(this);
    }

    @Override
    public Object[] toArray(Object[] array) {
        e30.p(array, "array");
        return ge.b(this, array);
    }

    @Override
    public String toString() {
        return toStringImpl(this.storage);
    }

    /**
     * Stores the given array as is; no copy is taken.
     */
    @gk0
    public ReadOnlyByteArrayCollection(byte[] storage) {
        this.storage = storage;
    }

    /**
     * Creates a wrapper around the given array, just as the constructor does.
     */
    public static final ReadOnlyByteArrayCollection box(byte[] storage) {
        return new ReadOnlyByteArrayCollection(storage);
    }

    /**
     * Allocates a zero-filled array of the given length and returns it through constructorImpl; a
     * negative size throws NegativeArraySizeException.
     */
    @qf0
    public static byte[] newStorage(int size) {
        return constructorImpl(new byte[size]);
    }

    @gk0
    @qf0
    public static byte[] constructorImpl(@qf0 byte[] storage) {
        // Returns the same array reference it received, after passing it to e30.p.
        e30.p(storage, "storage");
        return storage;
    }

    public static boolean containsImpl(byte[] storage, byte element) {
        return r5.m8(storage, element);
    }

    public static boolean containsAllImpl(byte[] storage, @qf0 Collection<z21> elements) {
        e30.p(elements, "elements");
        Iterable iterable = (Iterable) elements;
        boolean z = true;
        // An empty collection gives true. Otherwise the walk stops at the first element that is
        // not a z21, or whose j0() value gives false from r5.m8(storage, value). A list holding a
        // String, for example, yields false.
        if (!((Collection) iterable).isEmpty()) {
            Iterator it = iterable.iterator();
            while (true) {
                if (it.hasNext()) {
                    Object element = it.next();
                    if (!(element instanceof z21) || !r5.m8(storage, ((z21) element).j0())) {
                        z = false;
                    }
                    if (!z) {
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        return z;
    }

    public static boolean equalsImpl(byte[] storage, Object other) {
        if (!(other instanceof ReadOnlyByteArrayCollection)) {
            return false;
        }
        return e30.g(storage, ((ReadOnlyByteArrayCollection) other).getStorage());
    }

    public static final boolean storageEquals(byte[] p1, byte[] p2) {
        return e30.g(p1, p2);
    }

    @gk0
    public static void getStorageAnnotations() {
    }

    /**
     * Reads storage[index] and passes the byte through z21.l; an index outside 0 to length-1
     * throws ArrayIndexOutOfBoundsException.
     */
    public static final byte get(byte[] storage, int index) {
        return z21.l(storage[index]);
    }

    public static int getSizeImpl(byte[] storage) {
        return storage.length;
    }

    public static int hashCodeImpl(byte[] storage) {
        return Arrays.hashCode(storage);
    }

    public static boolean isEmptyImpl(byte[] storage) {
        return storage.length == 0;
    }

    @qf0
    public static Iterator<z21> iteratorImpl(byte[] storage) {
        return new ByteIterator(storage);
    }

    /**
     * Writes directly into the array, so the change is visible in every wrapper built on it
     * despite the read-only methods.
     */
    public static final void set(byte[] storage, int index, byte value) {
        storage[index] = value;
    }

    public static String toStringImpl(byte[] storage) {
        // Produces "UByteArray(storage=" followed by Arrays.toString of the raw bytes, e.g.
        // "UByteArray(storage=[1, 2])".
        return "UByteArray(storage=" + Arrays.toString(storage) + ")";
    }

    public boolean containsElement(byte v) {
        return containsImpl(this.storage, v);
    }

    public final byte[] getStorage() {
        return this.storage;
    }

    /**
     * Steps through the array starting at index 0, which is the default for the int field.
     */
    public static final class ByteIterator implements Iterator, g50 {
        public int index;
        @qf0
        public final byte[] array;

        /**
         * Returns the byte at the current index and then advances. At the end it throws
         * NoSuchElementException whose message is the index, e.g. "3" for a three-byte array.
         */
        public byte nextByte() {
            int i = this.index;
            byte[] bytes = this.array;
            if (i < bytes.length) {
                this.index = i + 1;
                return z21.l(bytes[i]);
            }
            throw new NoSuchElementException(String.valueOf(this.index));
        }

        @Override
        public boolean hasNext() {
            return this.index < this.array.length;
        }

        @Override
        public Object next() {
            // Returns z21.b applied to nextByte's result, so it throws the same way once the array
            // is exhausted.
            return z21.b(nextByte());
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

        public ByteIterator(@qf0 byte[] array2) {
            e30.p(array2, "array");
            this.array = array2;
        }
    }

    /**
     * The size is the array length.
     */
    public int getSize() {
        return getSizeImpl(this.storage);
    }
}

package unnamed;

/**
 * Growable buffer of long values.
 */
public final class LongArrayBuffer extends aj0<long[]> {
    @NotNull
    public final long[] values;

    /**
     * The values array is allocated once with initSize entries and is never replaced.
     */
    public LongArrayBuffer(int initSize) {
        super(initSize);
        values = new long[initSize];
    }

    /**
     * add
     *
     * @param value add value
     */
    public final void add(long value) {
        long[] values = this.values;
        int index = b();
        e(index + 1);
        values[index] = value;
    }

    /**
     * The capacity of a backing array is its length.
     */
    @Override
    public int c(@NotNull long[] array) {
        return array.length;
    }

    /**
     * Copies the buffered values into a new array of the current size.
     */
    @NotNull
    public final long[] toArray() {
        // The copy is sized by the current count, not by the capacity.
        return g(values, new long[f()]);
    }
}

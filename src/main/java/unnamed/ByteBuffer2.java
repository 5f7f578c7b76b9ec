/*
 * Fixed-capacity byte array that stores appended bytes while the ArrayBuffer base tracks the size
 * and copies the contents out.
 */
package unnamed;

/**
 * 仿照buffer的append行为的byte数组buffer
 */
public final class ByteBuffer2 extends ArrayBuffer<byte[]> {
    @NotNull
    public final byte[] data;

    public ByteBuffer2(int capacity) {
        super(capacity);
        data = new byte[capacity];
    }

    public final void append(byte ch) {
        byte[] target = this.data;
        int position = this.size();
        // The size grows before the write, but data keeps its construction length, so a position
        // at or past capacity cannot be stored.
        this.ensureSize(position + 1);
        target[position] = ch;
    }

    @Override
    public int sizeOf(@NotNull byte[] array) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        return array.length;
    }

    @NotNull
    public final byte[] toByteArray() {
        byte[] source = this.data;
        // The result is sized to capacity rather than size and is filled by the base class's
        // toArray.
        byte[] result = new byte[this.capacity()];
        return this.toArray(source, result);
    }
}

/*
 * Append-only byte buffer. Each write copies a prefix of the input after count and grows the
 * backing array when space runs out. toByteArray returns a copy trimmed to the bytes written.
 */
package unnamed;

/**
 * 可自增长的字节buffer 非线程安全
 */
public class GrowableByteBuffer {
    public byte[] buffer = null;
    // 已写数据的字节数
    public int count = 0;

    public GrowableByteBuffer(int initLength) {
        buffer = new byte[initLength];
    }

    public void write(byte[] data, int dataLength) {
        // Zero or negative lengths write nothing, so a write can never lower count.
        if(dataLength <= 0) {
            return;
        }
        // 如果还能写入到该buffer
        if ((buffer.length - count) >= dataLength) {
            // 开始写
            System.arraycopy(data, 0, buffer, count, dataLength);
        } else {
            // 放不下扩容，扩容为(原长度 + dataLength) * 2
            byte[] newBuffer = new byte[((buffer.length + dataLength) << 1)];
            // 拷贝旧数据到buffer
            System.arraycopy(buffer, 0, newBuffer, 0, count);
            // 拷贝data到新buffer更新buffer
            System.arraycopy(data, 0, newBuffer, (count), dataLength);

            // Example: a 4-byte buffer holding 3 bytes that is given 5 more grows to (4 + 5) * 2 =
            // 18 bytes.
            buffer = newBuffer;
        }
        count += dataLength;
    }

    public byte[] toByteArray(){
        if(count <= 0) {
            return new byte[0];
        }
        byte[] resultBuffer = new byte[count];
        System.arraycopy(buffer, 0, resultBuffer, 0, count);

        return resultBuffer;
    }

    public int size(){
        return count;
    }
}

/*
 * Closes any AutoCloseable without letting failures escape. Null is ignored, and every Throwable
 * thrown by close is logged under TAG instead of rethrown.
 */
package unnamed;

public class CloseUtils {

    public static final String TAG = "ComUtils";

    /**
     * 关闭Closeable
     *
     * @param closeable Closeable
     */
    public static void closeQuietly(AutoCloseable closeable) {

        if (closeable == null) {
            return;
        }

        try {
            closeable.close();
        } catch (Throwable throwable) {
            Logger2.error(TAG, "closeSilently error " + throwable);
        }
    }
}

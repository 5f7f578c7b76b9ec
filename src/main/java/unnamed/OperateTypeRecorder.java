package unnamed;

/**
 * The last operations dispatched to the auto-update controller, newest last, for the log.
 */
public final class OperateTypeRecorder {
    public static final String TAG = "OperateTypeRecorder";
    private static final int MAX = 20;
    private static final java.util.ArrayDeque<String> RECENT = new java.util.ArrayDeque<>();

    private OperateTypeRecorder() {
    }

    public static synchronized void record(String type) {
        if (RECENT.size() == MAX) {
            RECENT.removeFirst();
        }
        RECENT.addLast(type + "@" + System.currentTimeMillis());
        Logger2.info(TAG, "record " + type);
    }

    public static synchronized java.util.List<String> recent() {
        return new java.util.ArrayList<>(RECENT);
    }
}

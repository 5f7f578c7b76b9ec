package unnamed;

/**
 * The operations dispatched to the auto-update controller, for the log.
 */
public final class OperateTypeRecorder {
    public static final String TAG = "OperateTypeRecorder";

    private OperateTypeRecorder() {
    }

    public static void record(String type) {
        Logger2.info(TAG, "record " + type);
    }
}

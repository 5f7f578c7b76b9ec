package unnamed;

/**
 * It has a single method, so it can be implemented by a lambda.
 */
public interface ResultCallback {

    /**
     * 结果回调
     * @param result result
     */
    void onResult(CallbackResult result);
}

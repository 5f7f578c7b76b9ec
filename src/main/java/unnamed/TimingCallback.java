package unnamed;

/**
 * Receives the phase timings of each finished call.
 */
public interface TimingCallback {
    void onSuccess(EventListenerInfo info);

    void onFailure(EventListenerInfo info);
}

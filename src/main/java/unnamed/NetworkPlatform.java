package unnamed;

/**
 * A platform that takes the network kit's call timings.
 */
public interface NetworkPlatform extends TimingCallback {
}

/*
 * Turns a requested capacity into a broadcast channel. -2 gives a buffered channel of the default
 * capacity and -1 a conflated one. 0 and Integer.MAX_VALUE are rejected, and any other value,
 * including other negatives, sizes a buffered channel directly.
 */
package unnamed;

public final class BroadcastChannelKt {
	@NotNull2
	@ObsoleteApi
	public static final <E> BroadcastChannel<E> createBroadcastChannel(int capacity) {
		switch(capacity) {
		case -2:
			return new BufferedBroadcastChannel<>(ChannelSpec.Companion.getDefaultCapacity());
		case -1:
			return new ConflatedBroadcastChannel<>();
		case 0:
			throw new IllegalArgumentException("Unsupported 0 capacity for BroadcastChannel");
		case 2147483647:
			throw new IllegalArgumentException("Unsupported UNLIMITED capacity for BroadcastChannel");
		default:
			return new BufferedBroadcastChannel<>(capacity);
		}
	}
}

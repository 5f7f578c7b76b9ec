package unnamed;

/**
 * General class for helping wait and then notify after a Value is set
 *
 */
public class TimedValueWaiter<Event> {

	/**
	 * 5000 ms.
	 */
	public static final long DEFAULT_TIMEOUT_MS = 1000 * 5;

	public String name;

	public long timeoutMs;

	// Value to set for event
	public Event value;

	// Lock object for synchronization
	public volatile Object lock = new Object();

	/**
	 * Constructor
	 *
	 * @param name name of the waiter
	 * @param timeoutMs wait timeout in ms
	 */
	public TimedValueWaiter(String name, long timeoutMs) {
		this.name = name;
		this.timeoutMs = timeoutMs;
	}

	/**
	 * Getter for event value
	 *
	 * @return the value
	 */
	public Event getValue() {
		return value;
	}

	/**
	 * Getter for event name
	 *
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Makes the current thread wait until notified or until the timeout elapses
	 */
	public void await() {
		// Get lock for synchronization
		try {
			synchronized (lock) {
				// Returns on notify or after timeoutMs; a timeout of 0 waits until notified.
				// Interruption ends the wait and keeps the thread's interrupt flag set; callers
				// cannot tell timeout from notify except through getValue.
				lock.wait(timeoutMs);
			}
		} catch (InterruptedException ex) {
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Sets the event value to notify waiters
	 *
	 * @param value the value to set
	 */
	public void setValueAndNotify(Event value) {
		// The value is written before notifying, so a woken waiter reads it. A notify with no
		// waiter is not remembered.
		this.value = value;
		synchronized (lock) {
			lock.notifyAll();
		}
	}
}

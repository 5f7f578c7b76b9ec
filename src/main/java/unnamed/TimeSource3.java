/*
 * Abstract source of the current time, returned as a long.
 */
package unnamed;

public abstract class TimeSource3 {
    public abstract long now();
}

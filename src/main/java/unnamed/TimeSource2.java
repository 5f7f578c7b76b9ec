/*
 * Supplies a Clock and a check of whether a given time and duration count as expired.
 */
package unnamed;

public interface TimeSource2 {
  boolean checkExpired(long time, long duration);

  Clock getClock();
}

/*
 * Counts the attempts for a named task and reports that retries remain while fewer than five
 * attempts are recorded.
 */
package unnamed;

public class RetryCounter {
    public int count;
    public String name;

    public RetryCounter(String taskName) {
        this.name = taskName;
        this.count = 0;
    }

    public boolean hasRetriesLeft() {
        // Counts 0 through 4 return true. After the fifth recordAttempt this returns false.
        return this.count < 5;
    }

    public void reset() {
    }

    public void recordAttempt() {
        this.count++;
    }
}

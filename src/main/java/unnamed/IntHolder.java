/*
 * Wraps one int, fixed at construction, as a task execution context.
 */
package unnamed;

public final class IntHolder implements TaskExecutionContext {
    public final int value;

    public IntHolder(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }

    /**
     * Nothing to set up, because the value never changes after construction.
     */
    @Override
    public void prepare() {}
}

/*
 * A state with no value: getValue always returns null, and isActive reports the flag fixed at
 * construction, which toString renders as Active or New.
 */
package unnamed;

public final class EmptyState implements IncompleteState {

    public final boolean active;

    public EmptyState(boolean z) {
        this.active = z;
    }

    @Override
    @Nullable2
    public LinkedNodeList getValue() {
        return null;
    }

    @Override
    public boolean isActive() {
        return this.active;
    }

    @Override
    @NotNull
    public String toString() {
        return "Empty{" + (isActive() ? "Active" : "New") + '}';
    }
}

/*
 * Singleton state object, shared through INSTANCE, whose toString gives the label Active.
 */
package unnamed;

public final class ActiveState implements IncompleteState {
    @NotNullable
    public static final ActiveState INSTANCE = new ActiveState();

    @Override
    @NotNullable
    public String toString() {
        return "Active";
    }
}

/*
 * A job subclass that answers false to every childCancelled call, whatever the cause.
 */
package unnamed;

public final class SupervisorChildJob extends x30 {
    public SupervisorChildJob(@Nullable2 CoroutineContextHolder parent) {
        super(parent);
    }

    @Override
    public boolean childCancelled(@NotNull Throwable cause) {
        return false;
    }
}

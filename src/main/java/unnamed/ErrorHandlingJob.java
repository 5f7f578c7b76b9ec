/*
 * Passes every exception from this job to ErrorLogger.handleException along with the job's
 * context, then returns true.
 */
package unnamed;

public class ErrorHandlingJob extends JobBase<Unit> {
    public ErrorHandlingJob(@NotNull CoroutineContext context, boolean isActive) {
        super(context, true, isActive);
    }

    @Override
    public boolean handleJobException(@NotNull Throwable e) {
        ErrorLogger.handleException(getContext(), e);
        return true;
    }
}

/*
 * Abstract runnable carrying a submission time and a task execution context, whose task mode
 * getMode returns. The no-argument constructor uses time 0 and the default context.
 */
package unnamed;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

@NBSInstrumented
public abstract class SubmittedTask implements Runnable {
    /**
     * Transient, so Java serialization skips it; each constructor creates a fresh inspector.
     */
    public transient NBSRunnableInspect nbsHandler;
    @FieldMarker
    public long submissionTime;
    @FieldMarker
    @NotNull
    public TaskExecutionContext taskContext;

    public SubmittedTask(long submissionTime, @NotNull TaskExecutionContext taskContext) {
        this.nbsHandler = new NBSRunnableInspect();
        this.submissionTime = submissionTime;
        this.taskContext = taskContext;
    }

    public SubmittedTask() {
        this(0L, DefaultTaskContext.DEFAULT_CONTEXT);
        this.nbsHandler = new NBSRunnableInspect();
    }

    public final int getMode() {
        return this.taskContext.getTaskMode();
    }
}

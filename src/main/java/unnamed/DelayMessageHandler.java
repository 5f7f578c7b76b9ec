/*
 * Main-looper Handler that turns the delayed message codes posted by DelayOperationManager into
 * calls back into it: code 1 tries to exit, code 2 starts the self-update check and code 4
 * finishes the job.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class DelayMessageHandler extends Handler {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    public DelayMessageHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        // Instrumentation calls bracket the dispatch. Any code other than 1, 2 or 4 is only
        // logged, so a new code has to be handled here as well as where it is sent.
        NBSRunnableInstrumentation.preRunMethod(this);
        if (1 == msg.what) {
            DelayOperationManager.handleExitMessage();
        } else if (2 == msg.what) {
            DelayOperationManager.updateSelfOrExitAsync();
        } else if (4 == msg.what) {
            DelayOperationManager.finishJobAsync();
        } else {
            Logger2.warn("DelayOperationManager", "handleMessage: unknown message, " + msg);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}

/* Stand-in for the NetworkBench (TingYun) APM agent: runnable hooks that measure nothing. */
package com.networkbench.agent.impl.instrumentation;

public final class NBSRunnableInstrumentation {
    private NBSRunnableInstrumentation() {
    }

    public static void preRunMethod(Object target) {
    }

    public static void sufRunMethod(Object target) {
    }
}

/* Stand-in for the NetworkBench (TingYun) APM agent's per-handler inspector; it holds nothing. */
package com.networkbench.agent.impl.instrumentation;

public class NBSRunnableInspect {
}

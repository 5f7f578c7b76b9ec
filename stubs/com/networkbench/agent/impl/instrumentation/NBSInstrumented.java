/* Stand-in for the NetworkBench (TingYun) APM agent's class marker; the agent is not served. */
package com.networkbench.agent.impl.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface NBSInstrumented {
}

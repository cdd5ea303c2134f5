/* Stand-in for the Tingyun (networkbench) APM agent's page tracer: it only reports to the APM service, here it does nothing. */
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceEngine {
    public static void startTracing(String name) {
    }
}

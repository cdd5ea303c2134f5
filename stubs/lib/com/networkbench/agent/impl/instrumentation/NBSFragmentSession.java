/* Stand-in for the Tingyun (networkbench) APM agent's fragment session hook: it does nothing. */
package com.networkbench.agent.impl.instrumentation;

public class NBSFragmentSession {
    public static void fragmentSessionResumeEnd(String className, String name) {
    }
}

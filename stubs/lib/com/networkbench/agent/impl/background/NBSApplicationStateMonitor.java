/* Stand-in for the Tingyun (networkbench) APM agent's foreground monitor: it only reports to the APM service, here it does nothing. */
package com.networkbench.agent.impl.background;

public class NBSApplicationStateMonitor {
    private static final NBSApplicationStateMonitor INSTANCE = new NBSApplicationStateMonitor();

    public static NBSApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public void activityStarted(String className) {
    }

    public void activityStopped(String className) {
    }
}

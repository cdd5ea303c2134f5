/* Stand-in for the Tingyun (networkbench) APM agent's URL connection wrapper: it hands the connection back unwatched. */
package com.networkbench.agent.impl.instrumentation;

import java.net.URLConnection;

public class NBSInstrumentation {
    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}

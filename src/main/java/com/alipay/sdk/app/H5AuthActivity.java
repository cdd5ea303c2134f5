/*
 * Activity that keeps H5PayActivity's behaviour and adds two things. notifyAuthTask wakes a thread
 * waiting on AuthTask.lock, and the lifecycle and key overrides report events to the NBS
 * instrumentation classes under this class's name. The lifecycle overrides call NBS tracing before
 * the superclass call and, except in onStop, again after it.
 */
package com.alipay.sdk.app;

import android.os.Bundle;
import android.view.KeyEvent;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class H5AuthActivity extends H5PayActivity {
    @Override
    public final void notifyAuthTask() {
        // notify requires the caller to hold the monitor of AuthTask.lock, hence the synchronized
        // block; it wakes a single waiting thread, and any exception is swallowed.
        synchronized (AuthTask.lock) {// notify
            try {
                AuthTask.lock.notify();
            } catch (Exception e) {
            }
        }
    }

    @Override protected void onCreate(Bundle paramBundle)
    {
        NBSTraceEngine.startTracing(H5AuthActivity.class.getName());
        // Tracing starts before super.onCreate, so the superclass's setup falls inside the traced
        // span.
        super.onCreate(paramBundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(H5AuthActivity.class.getName());
        super.onRestart();  // Put additional code after this line
        NBSAppInstrumentation.activityRestartEndIns();
    }
    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(H5AuthActivity.class.getName());
        super.onStart();  // Put additional code after this line
        NBSAppInstrumentation.activityStartEndIns();
    }
    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(H5AuthActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(H5AuthActivity.class.getName());
        // Only the stop itself is reported; no end call follows super.onStop.
        super.onStop();  // Put additional code after this line
    }
    @Override public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
    {
        NBSActionInstrumentation.onKeyDownAction(paramInt,H5AuthActivity.class.getName());
        // The key event is recorded first, and the superclass then decides the return value.
        return super.onKeyDown(paramInt, paramKeyEvent);
    }
}

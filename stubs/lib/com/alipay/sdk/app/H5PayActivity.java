/*
 * Stand-in for the Alipay SDK's web payment page. Payments never open it here; it only finishes
 * and wakes the waiting task, which subclasses do in notifyAuthTask.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class H5PayActivity extends Activity {
    public void notifyAuthTask() {
    }

    @Override
    public void finish() {
        notifyAuthTask();
        super.finish();
    }
}

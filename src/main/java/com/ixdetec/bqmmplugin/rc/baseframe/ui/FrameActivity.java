/*
 * Base activity whose subclasses fill in hook methods. b() runs on a new thread and stores a weak
 * reference to this activity in a static field. The static handler then calls a() through that
 * reference, skipping the call if the activity was already collected. Clicks route to widgetClick,
 * and onDestroy runs f() first.
 */
package com.ixdetec.bqmmplugin.rc.baseframe.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentActivity;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * onCreate中依次调用i()、c()、d()、e()，后台线程创建引用后在主线程回调a()
 *
 */
public abstract class FrameActivity extends FragmentActivity implements View.OnClickListener, a {

    /**
     * Shared by every instance, so a later activity's b() replaces the earlier one's reference and
     * the handler notifies only the latest.
     */
    private static ActivityRef activityRef;

    private static Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 225808) {
                activityRef.notifyActivity();
            }
        }
    };

    private static class ActivityRef {
        private WeakReference<FrameActivity> reference = null;

        ActivityRef(FrameActivity activity) {
            reference = new WeakReference<FrameActivity>(activity);
        }

        void notifyActivity() {
            FrameActivity activity = reference.get();
            if (activity != null) {
                activity.a();
            }
        }
    }

    protected void a() {
    }

    public void b() {
        activityRef = new ActivityRef(this);
    }

    public void c() {
    }

    public void d() {
    }

    public void widgetClick(View v) {
    }

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }

    public void e() {
    }

    /**
     * c() and d() are not ordered relative to b(), which may run before, during or after them;
     * only a() is sure to follow b().
     */
    private void startBackgroundInit() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                b();
                handler.sendEmptyMessage(225808);
            }
        }).start();
        c();
        d();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        i();
        startBackgroundInit();
        e();
    }

    public void f() {
    }

    @Override
    protected void onDestroy() {
        f();
        super.onDestroy();
    }

}

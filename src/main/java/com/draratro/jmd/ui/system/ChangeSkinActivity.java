/*
 * Lets the user switch the app's colour theme from a set of buttons. Each colour button calls
 * applySkin with a skin package file name and a string resource id. The package is placed in the
 * skin folder and loaded by SkinManager. On success the choice is stored under "skin_string" in
 * shared preferences and posted on RxBus as a "change_skin" event before the screen closes. The
 * reset button restores the default theme and stores and posts the reset choice without closing.
 * initView must run before any click, because it sets the folder applySkin builds paths from.
 */
package com.draratro.jmd.ui.system;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import butterknife.OnClick;

import com.draratro.common.base.BaseActivity;
import com.clj.fastble.baserx.RxBus;
import com.draratro.common.commonutils.FileUtils;
import com.draratro.common.skin.listener.SkinLoaderListener;
import com.draratro.common.skinloader.load.SkinManager;
import com.draratro.jmd.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.io.File;

@NBSInstrumented
public class ChangeSkinActivity extends BaseActivity {


    private static String TAG = "ChangeSkinFragment";
    /**
     * Static and set in initView; before that it is null and the path built in applySkin would
     * start with "null".
     */
    private static String skinDir;


    /**
     * skinName is a string resource id: its text is what gets stored, while the id itself is the
     * RxBus payload.
     */
    void applySkin(String fileName, final int skinName) {
        String skinPkgPath = skinDir + File.separator + fileName;
        FileUtils.moveRawToDir(ChangeSkinActivity.this, fileName, skinPkgPath);
        File file = new File(skinPkgPath);
        // If no file is at the path after the copy step, the failure toast is shown and
        // SkinManager is never asked to load.
        if (!file.exists()) {
            showShortToast(getString(2131690097));
            return;
        }

        // Loading reports through the listener, so storing, posting and finishing happen only in
        // onSuccess.
        SkinManager.getInstance().load(file.getAbsolutePath(), new SkinLoaderListener() {
            @Override
            public void onFailed() {
                Log.i(TAG, "loadSkinFail");
                showShortToast(getString(2131690097));
            }

            @Override
            public void onStart() {
                Log.e(TAG, "loadSkinStart");
            }

            @Override
            public void onSuccess() {
                Log.i(TAG, "loadSkinSuccess");
                showShortToast(getString(2131690098));
                // commit writes synchronously, so the stored choice is saved before subscribers
                // receive the event posted next.
                ChangeSkinActivity.this.getApplication().getSharedPreferences("skin_string", Context.MODE_PRIVATE).edit().putString("skin_string", getString(skinName)).commit();
                RxBus.getInstance().post("change_skin", skinName);
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return 2131492909;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setTitle(getString(2131691212));
        skinDir = FileUtils.getSkinDir(this).getAbsolutePath();
    }

    @OnClick({R.id.blue, R.id.brown, R.id.black, R.id.origin, R.id.reset, R.id.green})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.black:
                applySkin("skin_black.skin", 2131691016);
                break;
            case R.id.blue:
                applySkin("skin_blue.skin", 2131691017);
                break;
            case R.id.brown:
                applySkin("skin_brown.skin", 2131691018);
                break;
            case R.id.green:
                applySkin("skin_green.skin", 2131691019);
                break;
            case R.id.origin:
                applySkin("skin_origin.skin", 2131691020);
                break;
            case R.id.reset:
                // Unlike the colour buttons, reset does not call finish, so the screen stays open.
                SkinManager.getInstance().restoreDefaultTheme();
                getApplication().getSharedPreferences("skin_string", Context.MODE_PRIVATE).edit().putString("skin_string", getString(2131691021)).commit();
                RxBus.getInstance().post("change_skin", 2131691021);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(ChangeSkinActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, ChangeSkinActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ChangeSkinActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ChangeSkinActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ChangeSkinActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ChangeSkinActivity.class.getName());
        super.onStop();
    }


}

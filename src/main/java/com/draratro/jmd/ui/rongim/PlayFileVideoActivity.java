/*
 * Plays a local video file, whose path comes from the launching intent's "fileSavePath" extra and
 * whose title comes from "fileName", in a full-screen window with no title bar. onCreate sets the
 * window features before inflating the layout, then calls initView. initView either starts
 * playback or shows a toast and closes the screen. The lifecycle overrides wrap their super calls
 * in NBS timing and state calls, and onDestroy releases the players.
 */
package com.draratro.jmd.ui.rongim;

import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.draratro.common.commonutils.ToastUtils;
import com.draratro.jmd.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;

@NBSInstrumented
public class PlayFileVideoActivity extends AppCompatActivity {
    /**
     * Assigned in initView by findViewById, so it is null until onCreate has inflated the layout.
     */
    @BindView(R.id.videoPlayerStandard)
    JCVideoPlayerStandard videoPlayerStandard;

    public void initView() {
        videoPlayerStandard = (JCVideoPlayerStandard) findViewById(R.id.videoPlayerStandard);
        // These are static flags, so they also apply to every other JCVideoPlayer in the process,
        // not just this one.
        JCVideoPlayer.ACTION_BAR_EXIST = false;
        JCVideoPlayer.TOOL_BAR_EXIST = false;
        String fileSavePath = getIntent().getStringExtra("fileSavePath");
        // If the intent has no "fileSavePath" extra, the path is null and this constructor throws
        // NullPointerException.
        File sourceFile = new File(fileSavePath);
        if (sourceFile.exists()) {
            videoPlayerStandard.setUp(sourceFile.getAbsolutePath(),
                    JCVideoPlayerStandard.SCREEN_LAYOUT_NORMAL,
                    getIntent().getStringExtra("fileName"));
            // This static flag is set before startVideo so that it applies to this playback.
            JCVideoPlayer.WIFI_TIP_DIALOG_SHOWED = true;
            videoPlayerStandard.startVideo();
        } else {
            ToastUtils.showShort(R.string.file_again);
            // The activity closes right after the toast, because there is nothing to play.
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(PlayFileVideoActivity.class.getName());
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_play_video);

        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, PlayFileVideoActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(PlayFileVideoActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(PlayFileVideoActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(PlayFileVideoActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(PlayFileVideoActivity.class.getName());
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the players before the activity goes away, so playback does not outlive the
        // screen.
        JCVideoPlayer.releaseAllVideos();
        super.onDestroy();
    }

}

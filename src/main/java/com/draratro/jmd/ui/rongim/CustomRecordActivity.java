/*
 * Records camera video with sound as a chain of MP4 segments and returns the joined file's path to
 * the caller. On creation the activity checks permissions, then initView wires the two buttons and
 * a surface callback that sizes the preview and opens the camera. Each start opens a fresh camera,
 * unlocks it and prepares a new MediaRecorder that writes to videoPath. Each pause or final stop
 * tears the recorder down and folds that segment into resultPath: the first segment by assignment,
 * later ones by a background merge. The merge tasks and the result read all lock on the activity,
 * and finishing decides whether the record button starts, stops or returns.
 */
package com.draratro.jmd.ui.rongim;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.draratro.common.commonutils.FileUtils;
import com.draratro.common.config.AppPaths;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.yuyh.library.imgsel.R;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Records video in segments: pause stops the recorder and later segments are merged into
 * resultPath, while the record button either starts, stops or, after a pause or stop, returns the
 * path.
 */
@NBSInstrumented
public class CustomRecordActivity extends AppCompatActivity implements View.OnClickListener {

    private SurfaceView surfaceView;

    /**
     * Holder of the preview surface, used both for the camera preview and as the recorder's
     * preview display.
     */
    SurfaceHolder surfaceHolder;

    /**
     * MediaRecorder负责视频录制
     */
    private MediaRecorder mediaRecorder;

    /**
     * Null when no camera is held; openCamera and releaseCamera keep it in step with the device.
     */
    Camera camera;

    private ImageView recordButton;

    private ImageView pauseButton;

    /**
     * True only between a successful start in startRecording and the next stopRecording.
     */
    private boolean recording;

    /**
     * Set by pause and stop, cleared by resume; while true, the record button finishes the
     * activity with resultPath.
     */
    private boolean finishing;

    private Chronometer timer;

    private long pausedElapsed = 0;

    /**
     * Output file of the segment being recorded, or of the last one recorded; every
     * prepareRecorder call replaces it.
     */
    String videoPath;
    /**
     * Empty until the first pause or final stop. After that it names the file holding every
     * segment joined so far, and the merge tasks write it under the activity's lock.
     */
    String resultPath = "";


    /**
     * Message 1, sent one second after a start, re-enables the record button.
     */
    private Handler mHandler = new RecordHandler(this);

    /**
     * Holds the activity only weakly, so a pending delayed message does not keep a finished
     * activity alive.
     */
    private static class RecordHandler extends Handler {

        private final WeakReference<CustomRecordActivity> activityRef;

        public RecordHandler(CustomRecordActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            System.out.println(msg);
            // Messages that arrive after the activity has been collected are dropped.
            if (activityRef.get() == null) {
                return;
            }
            if (msg.what == 1) {
                activityRef.get().recordButton.setEnabled(true);
            }
        }
    }

    /**
     * Installed on each recorder in prepareRecorder and removed again in stopRecording before stop
     * is called.
     */
    private MediaRecorder.OnErrorListener errorListener = new RecordErrorListener(this);

    private class RecordErrorListener implements MediaRecorder.OnErrorListener {
        private CustomRecordActivity mActivity;

        RecordErrorListener(CustomRecordActivity activity) {
            mActivity = activity;
        }

        @Override
        public void onError(MediaRecorder mediaRecorder, int what, int extra) {
            // Stops the recorder, then resets and releases the instance passed in by the callback
            // unless stopRecording already released it.
            stopRecording();
            timer.stop();
            if (CustomRecordActivity.this.mediaRecorder == mediaRecorder) {
                mediaRecorder.reset();
                mediaRecorder.release();
            }
            Log.e("CustomRecordActivity", "MediaRecorder error, i ->" + what + ", i1 -> " + extra);
        }
    }

    /**
     * Runs on a worker thread after the final stop, merging resultPath and the last segment into a
     * new file in the video directory.
     */
    private static class RecordStopTask implements Runnable {

        private CustomRecordActivity mActivity;

        /**
         * Captured at construction, so a later start that replaces videoPath does not change which
         * segment this task merges.
         */
        private final String segmentPath;

        RecordStopTask(CustomRecordActivity activity) {
            mActivity = activity;
            segmentPath = activity.videoPath;
        }

        @Override
        public void run() {
            synchronized (mActivity) {
                // A recording never paused is the result as it is, as the first pause makes it.
                if (mActivity.resultPath.equals("")) {
                    mActivity.resultPath = segmentPath;
                    return;
                }
                // resultPath and the segment are merged into a new file named by createFileName,
                // and that file becomes resultPath. The previous resultPath file is not deleted
                // here.
                String newPath = AppPaths.VIDEO_DIR + mActivity.createFileName();
                try {
                    FileUtils.mergeFiles(newPath, mActivity.resultPath, segmentPath);
                    mActivity.resultPath = newPath;
                } catch (IOException e) {
                    // On failure resultPath keeps its previous file, and the segment is still
                    // deleted below.
                    e.printStackTrace();
                }
                deleteFile();
            }
        }

        private void deleteFile() {
            File file = new File(segmentPath);
            if (file.exists()) {
                file.delete();
            }
        }
    }


    /**
     * Started by any pause after the first. It merges the segment just stopped into resultPath on
     * a worker thread, under the same activity lock as RecordStopTask, so merges run one at a
     * time.
     */
    private static class RecordResumeTask implements Runnable {

        private CustomRecordActivity mActivity;

        private final String segmentPath;

        RecordResumeTask(CustomRecordActivity activity) {
            mActivity = activity;
            segmentPath = activity.videoPath;
        }

        @Override
        public void run() {
            synchronized (mActivity) {
                String newPath = AppPaths.VIDEO_DIR + mActivity.createFileName();
                try {
                    FileUtils.mergeFiles(newPath, mActivity.resultPath, segmentPath);
                    mActivity.resultPath = newPath;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                deleteFile();
            }
        }

        private void deleteFile() {
            File file = new File(segmentPath);
            if (file.exists()) {
                file.delete();
            }
        }
    }


    /**
     * Runs only once the permissions allow it; until then the buttons and surface callback are not
     * set up. The pause button starts disabled, and the first start enables it.
     */
    private void initView() {
        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        recordButton = (ImageView) findViewById(R.id.record_button);
        timer = (Chronometer) findViewById(R.id.record_chronometer);
        pauseButton = (ImageView) findViewById(R.id.record_pause);
        recordButton.setOnClickListener(this);
        pauseButton.setOnClickListener(this);
        pauseButton.setEnabled(false);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Fixed buffer size for the preview surface; surfaceCreated later sets the view's own
        // layout size.
        surfaceHolder.setFixedSize(320, 280);
        surfaceHolder.setKeepScreenOn(true);
        surfaceHolder.addCallback(surfaceCallback);
    }

    /**
     * @return 视频文件名称, 带后缀
     */
    private String createFileName() {
        // Names have one-second resolution, so names created within the same second are equal.
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String timeStamp = timeStampFormat.format(new Date());
        return "VID_" + timeStamp + ".mp4";
    }

    /**
     * 打开摄像头并开始预览
     */
    final void openCamera() {
        if (camera != null) {
            // Any camera already held is released first, since the device must be free before
            // Camera.open can open it again.
            releaseCamera();
        }
        camera = Camera.open(0);
        if (camera != null) {
            try {
                // The preview display and parameters are set before startPreview, because the
                // preview needs a surface to draw into.
                camera.setPreviewDisplay(surfaceHolder);
                configureCamera();
                camera.startPreview();
            } catch (IOException e) {
                Log.d("CustomRecordActivity", "Error starting camera preview: " + e.getMessage());
            }
        } else {
            Toast.makeText(this, getString(R.string.open_camera_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 配置Camera
     */
    private void configureCamera() {
        if (camera != null) {
            Camera.Parameters params = camera.getParameters();
            // Any orientation other than landscape is treated as portrait, with a 90 degree
            // display rotation; landscape uses 0.
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                final String Portrait = "portrait";
                params.set("orientation", Portrait);
                camera.setDisplayOrientation(90);
            } else {
                final String Landscape = "landscape";
                params.set("orientation", Landscape);
                camera.setDisplayOrientation(0);
            }
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            params.setRecordingHint(true);
            // Stabilization is requested only where the parameters report support for it.
            if (params.isVideoStabilizationSupported())
                params.setVideoStabilization(true);
            camera.setParameters(params);
        }
    }

    /**
     * 配置MediaRecorder
     */
    private void prepareRecorder() {
        // The MediaRecorder setters keep the required order: camera and sources, then output
        // format, then encoders, size and rates, then output file, all before prepare.
        mediaRecorder = new MediaRecorder();
        mediaRecorder.reset();
        // setCamera needs the camera to be unlocked already, which startRecording does before
        // calling this method.
        mediaRecorder.setCamera(camera);
        mediaRecorder.setOnErrorListener(errorListener);
        // 设置MediaRecorder录制的视频使用的显示Surface
        mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
        // 设置从麦克风采集声音
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // 设置从摄像头采集图像
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        // 设置视频文件输出的格式
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
        // 设置声音编码的格式
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // 设置视频编码的格式
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        // 设置视频录制的分辨率
        mediaRecorder.setVideoSize(352, 288);
        // The 480p profile is read only for its bit rate and frame rate; the frame size stays
        // 352x288.
        CamcorderProfile cpProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_480P);
        /**
         * 设置录制的音频的比特率
         */
        mediaRecorder.setAudioEncodingBitRate(44100);
        /**
         * 如果配置的视频比特率高于2M, 则设置视频比特率为2M, 否则设置为1M
         */
        if (cpProfile.videoBitRate > 2 * 1024 * 1024) {
            mediaRecorder.setVideoEncodingBitRate(2 * 1024 * 1024);
        } else {
            mediaRecorder.setVideoEncodingBitRate(1024 * 1024);
        }
        /**
         * 设置录制视频帧频率
         */
        mediaRecorder.setVideoFrameRate(cpProfile.videoFrameRate);
        /**
         * 设置视频录制的顺时针旋转角度
         */
        mediaRecorder.setOrientationHint(90);
        // getStorageDir also makes sure the video directory exists; the file name comes from
        // createFileName.
        videoPath = getStorageDir(getApplicationContext()) + createFileName();
        mediaRecorder.setOutputFile(videoPath);
    }

    /**
     * 释放Camera
     */
    final void releaseCamera() {
        if (camera != null) {
            // The order is: drop the preview callback, stop the preview, release the camera, then
            // null the field so later checks see no camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }


    public void startRecording() {
        // A fresh camera is opened for every segment, replacing the one opened for the preview. It
        // is then unlocked so the recorder can use it.
        openCamera();
        camera.unlock();
        prepareRecorder();
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException e) {
            e.printStackTrace();
            mediaRecorder.release();
            mediaRecorder = null;
            return;
        }
        // Set only after prepare and start have returned.
        recording = true;
        // Example: with base 1000 and pausedElapsed 6000, at now 9000 the base becomes 9000 - 5000
        // = 4000, so the chronometer shows the same 5 s it showed at 6000. With pausedElapsed 0 it
        // restarts at zero.
        if (pausedElapsed != 0) {
            timer.setBase(SystemClock.elapsedRealtime() - (pausedElapsed - timer.getBase()));
        } else {
            timer.setBase(SystemClock.elapsedRealtime());
        }
        timer.start();
    }

    /**
     * 停止录制
     */
    public void stopRecording() {
        // Repeated calls do nothing once recording is false or the recorder is gone.
        if (recording && mediaRecorder != null) {
            // The error listener and preview display are detached first, so a failing stop below
            // is not also reported through onError.
            mediaRecorder.setOnErrorListener(null);
            mediaRecorder.setPreviewDisplay(null);
            try {
                // stop throws RuntimeException when no valid data was captured, for example right
                // after start. The exception is logged and the teardown continues.
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                Log.e("CustomRecordActivity", "MediaRecorder stop failed: " + e.getMessage());
            }
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
            timer.stop();
            recording = false;
        }
    }

    /**
     * Sizes the preview and opens the camera when the surface appears, and ends any recording when
     * the surface goes away.
     */
    private SurfaceHolder.Callback surfaceCallback = new SurfaceCallback(this);

    private static class SurfaceCallback implements SurfaceHolder.Callback{

        private CustomRecordActivity mActivity;
        SurfaceCallback(CustomRecordActivity activity) {
            mActivity = activity;
        }

        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            int width = mActivity.findViewById(R.id.relativeLayout).getWidth();
            // Keeps a 3:4 width-to-height shape: a container 720 pixels wide gives a 720 by 960
            // preview.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, width * 4 / 3);
            mActivity.surfaceView.setLayoutParams(params);
            mActivity.openCamera();
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            // A segment stopped here is not folded into resultPath; only the button paths do that.
            mActivity.stopRecording();
            mActivity.releaseCamera();
        }
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int i = view.getId();
        if (i == R.id.record_button) {
            // After a pause or a final stop, the record button returns resultPath with RESULT_OK
            // instead of recording again.
            if (finishing) {
                Intent data = new Intent();
                // Locking the activity makes this read wait for a merge task that is already
                // inside its synchronized block.
                synchronized (this) {
                    data.putExtra("path", resultPath);
                }
                setResult(RESULT_OK, data);
                finish();
            } else if (!recording) {
                /*
                 * 1s后按钮才可用
                 */
                startRecording();
                recordButton.setImageResource(R.mipmap.porse);
                // The button stays disabled for one second, until message 1 on mHandler re-enables
                // it.
                recordButton.setEnabled(false);
                mHandler.sendEmptyMessageDelayed(1, 1000);
                pauseButton.setVisibility(View.VISIBLE);
                pauseButton.setEnabled(true);
            } else {
                recordButton.setImageResource(R.mipmap.record);
                pauseButton.setVisibility(View.GONE);
                pauseButton.setEnabled(false);
                stopRecording();
                // The camera is locked back from the recorder before it is released.
                camera.lock();
                releaseCamera();
                timer.stop();
                pausedElapsed = 0;
                finishing = true;
                // Merging runs off the UI thread, so pressing record again returns whatever
                // resultPath holds at that moment.
                new Thread(new RecordStopTask(this)).start();
            }
        } else if (i == R.id.record_pause) {//暂停键
            if (recording) {
                pauseButton.setImageResource(R.mipmap.resume);
                camera.autoFocus(new FocusCallback(this));
                stopRecording();
                timer.stop();
                finishing = true;
                // The first pause adopts the segment file as resultPath directly; later pauses
                // merge the new segment in the background.
                if (resultPath.equals("")) {
                    resultPath = videoPath;
                } else {
                    new Thread(new RecordResumeTask(this)).start();
                }
            } else {
                pauseButton.setImageResource(R.mipmap.pause);
                // The timer base is set here and then set again by startRecording below.
                if (pausedElapsed != 0) {
                    timer.setBase(SystemClock.elapsedRealtime() - (pausedElapsed - timer.getBase()));
                } else {
                    timer.setBase(SystemClock.elapsedRealtime());
                }
                timer.start();
                startRecording();
                // Back in the recording state, the record button stops the recording instead of
                // returning the path.
                finishing = false;
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * autoFocus requires a callback object; this one ignores the result.
     */
    private static class FocusCallback implements Camera.AutoFocusCallback {

        private CustomRecordActivity mActivity;

        FocusCallback(CustomRecordActivity activity) {
            mActivity = activity;
        }

        @Override
        public void onAutoFocus(boolean b, Camera camera1) {

        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, and the create mark is taken after the permission
        // handling.
        NBSTraceEngine.startTracing(CustomRecordActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
		// On API 23 and above, views are set up only if all three permissions are already granted.
		// Otherwise the permissions are requested with code 1, and initView waits for the result.
		if(Build.VERSION.SDK_INT>=23){
            if(ContextCompat.checkSelfPermission(this,Manifest.
                    permission.RECORD_AUDIO)== PackageManager.PERMISSION_GRANTED&&ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA)
                    ==PackageManager.PERMISSION_GRANTED&& ContextCompat.checkSelfPermission(this,Manifest.
                    permission.WRITE_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED){
                initView();
            }else{
                ActivityCompat.requestPermissions(this,new String[]{Manifest.
                        permission.RECORD_AUDIO,Manifest.permission.CAMERA,Manifest.
                        permission.WRITE_EXTERNAL_STORAGE},1);
            }
        }else{
            initView();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode){
            case 1:
                // initView depends on the first result, the RECORD_AUDIO grant. If that is
                // refused, the buttons and the preview stay unset.
                if(grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    initView();
                }
                break;
            // Other request codes go to the superclass.
            default: super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public static String getStorageDir(Context ctx) {
        boolean sdCardExist = Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);// 判断sd卡是否存在
        // When external storage is not mounted the user sees a warning, but the video directory
        // path is still returned.
        if (sdCardExist) {
            Environment.getExternalStorageDirectory();
        }else if(!sdCardExist){
            Toast.makeText(ctx, R.string.Sd_not_use, Toast.LENGTH_SHORT).show();
        }
        File file = new File(AppPaths.VIDEO_DIR);
        try {
            // mkdir creates only the last directory level, and any exception it raises is
            // swallowed.
            if (!file.exists()) {
                file.mkdir();
            }
        }catch (Exception e){

        }
        return AppPaths.VIDEO_DIR;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each of the remaining key and lifecycle overrides reports to NBS around the superclass
        // call.
        NBSActionInstrumentation.onKeyDownAction(keyCode,CustomRecordActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(CustomRecordActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(CustomRecordActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(CustomRecordActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(CustomRecordActivity.class.getName());
        super.onStop();
    }
}

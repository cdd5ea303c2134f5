/*
 * Application subclass whose onCreate sets up process-wide services in a fixed order: the database
 * manager, the HTTP client, the crash handler, the native AES routine and logging, then an
 * asynchronous OCR token request, and last the card module's application instance with the saved
 * language flag and server address. One static MediaPlayer is shared across the app and released
 * when the process terminates or the system reports low or trimmed memory.
 */
package com.draratro.jmd.app;

import android.app.ActivityManager;
import android.content.Context;
import android.media.MediaPlayer;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.draratro.common.baseapp.BaseApplication;
import com.draratro.common.commonutils.LogUtils;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.dao.GreenDaoManager;
import com.draratro.jmd.jni.AesCrcCalculate;
import com.draratro.jmd.utils.CrashHandler;
import com.ralvelix.smartcard.app.MyApplication;
import com.lzy.okhttputils.OkHttpUtils;

public class AppApplication extends BaseApplication {

    /**
     * Each release path sets this back to null after releasing it, so a later release call never
     * reaches a player that is already released.
     */
    public static MediaPlayer mediaPlayer;

    @Override
    public void onCreate() {
        super.onCreate();
        GreenDaoManager.getInstance(this);//连接数据库
        OkHttpUtils.init(this);
        CrashHandler.getInstance().init(getApplicationContext());
        AesCrcCalculate.aesInit();
        LogUtils.init(this);
        // The token request runs asynchronously, so onCreate returns before either callback fires,
        // and a failure is only logged.
        OCR.getInstance(this).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                // 调用成功，返回AccessToken对象
                result.getAccessToken();
            }

            @Override
            public void onError(OCRError error) {
                // 调用失败
                LogUtils.e("OCRError",error.getMessage());
            }
        }, getApplicationContext(), "YOUR_OCR_API_KEY", "YOUR_OCR_SECRET_KEY");

        // True when the saved language string contains "zh" anywhere, as in "zh" or "zh_CN"; any
        // other value, such as "en", gives false.
        boolean language = SharedPreferencesUtils.getLanguage().contains("zh");

        MyApplication.setInstance(this,language, JMDHttpClient.ip);
    }

    /**
     * Matches this process's pid against each running process and returns that entry's name, or
     * null when no entry matches.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Releases the player at every trim level, not only at severe ones, so it has to be created
     * again after any trim.
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}

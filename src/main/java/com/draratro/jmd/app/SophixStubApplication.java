/*
 * Serves as the process's stub Application. During attachBaseContext it installs MultiDex, then
 * configures and starts the Sophix hot-patch manager with the installed app version, before the
 * annotated real application class takes over. Both lifecycle callbacks are wrapped in begin/end
 * calls of the performance-monitoring agent.
 */
package com.draratro.jmd.app;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.multidex.MultiDex;

import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;

@NBSInstrumented
public class SophixStubApplication extends SophixApplication {
    private final String TAG = "SophixStubApplication";

    @Keep
    @SophixEntry(AppApplication.class)
    static class RealApplicationStub {
    }

    /**
     * 获取App版本号
     */
    private String getAppVersionName() {
        try {
            return this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fallback version reported to Sophix when the package info cannot be read, so
        // setAppVersion still receives a non-null version.
        return "1.0.0";
    }

    private void initSophix() {
        String appVersion = getAppVersionName();
        SophixManager.getInstance().setContext(this)
                .setAppVersion(appVersion)//注册APP版本号
                .setSecretMetaData("YOUR_APP_ID", "YOUR_APP_SECRET",
                        "YOUR_RSA_SECRET") // 云端注册你的版本，appSecret和RSA SECRET
                .setEnableDebug(false)//设置该参数为true时，将输出更多日志，包括补丁状态码等；但正式发布时务必将其改为默认值false
                .setEnableFullLog()
                .setPatchLoadStatusStub(new SophixPatchLoadListener(this))//当发现补丁并成功加载时通知的接口
                .initialize();
    }

    @Override
    protected void attachBaseContext(Context wxBase) {
        NBSAppInstrumentation.attachBaseContextBeginIns(wxBase);
        super.attachBaseContext(wxBase);
        //如果使用到multidex分包，请在此处调用multidex的初始化接口，完成content的初始化
        MultiDex.install(this);
        initSophix();//尽早初始化Sophix，建议在Application的attachBaseContext中优先调用。
        NBSAppInstrumentation.attachBaseContextEndIns();
    }

    @Override
    public void onCreate() {
        NBSAppInstrumentation.applicationCreateBeginIns();
        super.onCreate();
        NBSAppInstrumentation.applicationCreateEndIns();
    }
}

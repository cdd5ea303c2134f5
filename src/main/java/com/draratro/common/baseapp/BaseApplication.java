/*
 * Keeps a static reference to the running Application and hands it out as a Context, an
 * Application or a source of Resources. onCreate stores this instance and then initializes and
 * loads the skin manager. A host whose Application is another class calls setInstance instead,
 * which skips that skin setup. Until one of them runs, the getters return null and getAppResources
 * throws NullPointerException.
 */
package com.draratro.common.baseapp;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.draratro.common.skinloader.load.SkinManager;

public class BaseApplication extends Application {


    private static Application instance;

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Application App() {
        return instance;
    }

    /**
     * For a host whose Application is not this class (the smartcard module's MyApplication).
     */
    public static void setInstance(Application application) {
        instance = application;
    }

    public static Resources getAppResources() {
        return instance.getResources();
    }

    private void initComponents() {
        SkinManager.getInstance().init(this);
        SkinManager.getInstance().load();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initComponents();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}

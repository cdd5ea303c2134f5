package com.draratro.jmd.app;

import android.util.Log;

import com.taobao.sophix.PatchStatus;
import com.taobao.sophix.listener.PatchLoadStatusListener;

/**
 * Logs what the hot-patch service reports for this app version. A patch loaded in the background
 * takes effect only after a restart, which the log says.
 */
class SophixPatchLoadListener implements PatchLoadStatusListener {
    private static final String TAG = "SophixStubApplication";
    private final SophixStubApplication application;

    SophixPatchLoadListener(SophixStubApplication application) {
        this.application = application;
    }

    @Override
    public void onLoad(int mode, int code, String info, int handlePatchVersion) {
        if (code == PatchStatus.CODE_LOAD_SUCCESS) {
            Log.i(TAG, "patch " + handlePatchVersion + " loaded in " + application.getPackageName());
        } else if (code == PatchStatus.CODE_LOAD_RELAUNCH) {
            Log.i(TAG, "patch " + handlePatchVersion + " preloaded: restart " + application.getPackageName() + " to apply it");
        } else {
            Log.i(TAG, "patch status " + code + ": " + info);
        }
    }
}

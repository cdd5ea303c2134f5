package com.draratro.jmd.ui.rongim;

import android.content.Intent;
import android.view.View;

import com.draratro.common.commonutils.ToastUtils;
import com.yuyh.library.imgsel.R;

/**
 * The title bar's "open with": hands the file to another app that views its type, or says no app
 * can when none does. Used by the file screens (preview, document and text viewers).
 */
class MoreOpenClickListener implements View.OnClickListener {
    private final FilePreviewExActivity activity;

    MoreOpenClickListener(FilePreviewExActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.fileMessage == null || activity.fileMessage.getLocalPath() == null) {
            ToastUtils.showShort(R.string.download_file);
            return;
        }
        openWithOtherApp(activity, activity.fileName, activity.fileMessage.getLocalPath().getPath());
    }

    static void openWithOtherApp(android.app.Activity activity, String fileName, String path) {
        Intent intent = FilePreviewExActivity.buildFileIntent(fileName, path);
        if (intent == null) {
            ToastUtils.showShort(R.string.Cpu_not_support);
        } else {
            activity.startActivity(intent);
        }
    }
}

package com.draratro.jmd.ui.rongim;

import android.os.Looper;

/**
 * Reads the text file of the "fileSavePath" extra off the UI thread and shows it on the UI thread
 * (a file that can't be read shows nothing).
 */
class ReadTxtFileTask implements Runnable {
    private final LookTxtFileActivity activity;

    ReadTxtFileTask(LookTxtFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        final String text = activity.readFileText(activity.getIntent().getStringExtra("fileSavePath"));
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.stopProgressDialog();
                if (text != null) {
                    activity.tv_content.setText(text);
                }
            }
        });
    }
}

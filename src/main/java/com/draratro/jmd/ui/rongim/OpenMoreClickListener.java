package com.draratro.jmd.ui.rongim;

import android.view.View;

/**
 * The text viewer's "open with": the file of the "fileSavePath" extra goes to another app.
 */
class OpenMoreClickListener implements View.OnClickListener {
    private final LookTxtFileActivity activity;

    OpenMoreClickListener(LookTxtFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MoreOpenClickListener.openWithOtherApp(activity, activity.getIntent().getStringExtra("fileName"),
                activity.getIntent().getStringExtra("fileSavePath"));
    }
}

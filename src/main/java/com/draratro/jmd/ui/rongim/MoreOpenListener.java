package com.draratro.jmd.ui.rongim;

import android.view.View;

/**
 * The document viewer's "open with": the file of the "fileSavePath" extra goes to another app.
 */
class MoreOpenListener implements View.OnClickListener {
    private final OpenFileActivity activity;

    MoreOpenListener(OpenFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MoreOpenClickListener.openWithOtherApp(activity, activity.getIntent().getStringExtra("fileName"),
                activity.getIntent().getStringExtra("fileSavePath"));
    }
}

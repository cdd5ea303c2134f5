package com.draratro.jmd.ui.rongim;

import android.view.View;

/**
 * The picture menu's camera entry.
 */
class AvatarTakePhotoListener implements View.OnClickListener {
    private final GroupDetailActivity activity;

    AvatarTakePhotoListener(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.bottomMenuDialog.dismiss();
        activity.pictureSelector.takePicture(activity);
    }
}

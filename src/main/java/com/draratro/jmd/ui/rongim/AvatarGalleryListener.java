package com.draratro.jmd.ui.rongim;

import android.view.View;

/**
 * The picture menu's gallery entry.
 */
class AvatarGalleryListener implements View.OnClickListener {
    private final GroupDetailActivity activity;

    AvatarGalleryListener(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.bottomMenuDialog.dismiss();
        activity.pictureSelector.selectPicture(activity);
    }
}

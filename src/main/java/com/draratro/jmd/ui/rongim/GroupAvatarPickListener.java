package com.draratro.jmd.ui.rongim;

import android.net.Uri;

import com.draratro.jmd.utils.photo.PhotoUtils;

/**
 * A picture taken or picked for the group goes up as the group's new picture.
 */
class GroupAvatarPickListener implements PhotoUtils.OnPhotoResultListener {
    private final GroupDetailActivity activity;

    GroupAvatarPickListener(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoResult(Uri uri) {
        if (uri != null) {
            activity.uploadAvatar(uri);
        }
    }

    @Override
    public void onPhotoCancel() {
    }
}

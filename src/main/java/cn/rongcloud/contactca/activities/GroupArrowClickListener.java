package cn.rongcloud.contactca.activities;

import android.view.View;

/**
 * Switches the dialog between the group's header and the grid of its members.
 */
class GroupArrowClickListener implements View.OnClickListener {
    private final ContactDetailActivity activity;

    GroupArrowClickListener(ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.groupMembers == null) {
            return;
        }
        activity.hideKeyboard();
        activity.detailAnimator.showNext();
    }
}

package cn.rongcloud.contactca.activities;

import android.view.View;

/**
 * Closes the card dialog without sending.
 */
class CancelClickListener implements View.OnClickListener {
    private final ContactDetailActivity activity;

    CancelClickListener(ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        activity.finish();
    }
}

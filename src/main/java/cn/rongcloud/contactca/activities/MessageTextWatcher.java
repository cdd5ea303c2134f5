package cn.rongcloud.contactca.activities;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A note typed under the card is sent after it; an empty or blank note is not.
 */
class MessageTextWatcher implements TextWatcher {
    private final ContactDetailActivity activity;

    MessageTextWatcher(ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.sendEnabled = s.toString().trim().length() > 0;
    }
}

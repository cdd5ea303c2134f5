package com.draratro.jmd.ui.rongim;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter field shows only the contacts whose name contains what is typed.
 */
class FilterTextWatcher implements TextWatcher {
    private final ContactListActivity activity;

    FilterTextWatcher(ContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String key = s.toString().trim();
        List<ContactListActivity.ContactItem> shown = new ArrayList<>();
        for (ContactListActivity.ContactItem item : activity.contacts) {
            if (key.isEmpty() || (item.user.getName() != null && item.user.getName().contains(key))) {
                shown.add(item);
            }
        }
        activity.adapter.setItems(shown);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

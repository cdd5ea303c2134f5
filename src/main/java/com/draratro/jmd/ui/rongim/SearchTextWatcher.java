package com.draratro.jmd.ui.rongim;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * The search field shows only the members whose name contains what is typed.
 */
class SearchTextWatcher implements TextWatcher {
    private final MemberMentionedActivity activity;

    SearchTextWatcher(MemberMentionedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String key = s.toString().trim();
        List<MemberMentionedActivity.MemberItem> shown = new ArrayList<>();
        for (MemberMentionedActivity.MemberItem item : activity.members) {
            if (key.isEmpty() || (item.userInfo.getName() != null && item.userInfo.getName().contains(key))) {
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

package com.draratro.jmd.ui.rongim;

import android.view.View;
import android.widget.AdapterView;

import io.rong.imkit.mention.RongMentionManager;

/**
 * The picked member is mentioned ("@name") in the chat's input, and the list closes.
 */
class MentionClickListener implements AdapterView.OnItemClickListener {
    private final MemberMentionedActivity activity;

    MentionClickListener(MemberMentionedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RongMentionManager.getInstance().mentionMember(activity.adapter.getItem(position).userInfo);
        activity.finish();
    }
}

package com.draratro.jmd.ui.rongim;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.rongcloud.contactca.activities.ContactDetailActivity;

/**
 * A tapped contact opens the card to send into the conversation, and the list closes.
 */
class ContactItemClickListener implements AdapterView.OnItemClickListener {
    private final ContactListActivity activity;

    ContactItemClickListener(ContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ContactListActivity.ContactItem item = activity.adapter.getItem(position);
        Intent intent = new Intent(activity, ContactDetailActivity.class);
        intent.putExtra("targetId", activity.targetId);
        intent.putExtra("conversationType", activity.conversationType);
        intent.putExtra("contact", item.user);
        activity.startActivity(intent);
        activity.finish();
    }
}

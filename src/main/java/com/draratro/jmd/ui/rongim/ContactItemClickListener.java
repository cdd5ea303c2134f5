package com.draratro.jmd.ui.rongim;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped contact goes back (extra "contact") to the contact card plug-in that opened the list,
 * which shows the card to send into its conversation; the list closes.
 */
class ContactItemClickListener implements AdapterView.OnItemClickListener {
    private final ContactListActivity activity;

    ContactItemClickListener(ContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ContactListActivity.ContactItem item = activity.adapter.getItem(position);
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("contact", item.user));
        activity.finish();
    }
}

package com.draratro.jmd.ui.rongim;

import io.rong.imkit.mention.SideBar;

/**
 * A touched letter scrolls the contact list to the first contact under it.
 */
class SideBarLetterListener implements SideBar.OnTouchingLetterChangedListener {
    private final ContactListActivity activity;

    SideBarLetterListener(ContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        int position = activity.adapter.getPositionForSection(s.charAt(0));
        if (position != -1) {
            activity.listView.setSelection(position);
        }
    }
}

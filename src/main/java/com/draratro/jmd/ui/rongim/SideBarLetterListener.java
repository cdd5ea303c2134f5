package com.draratro.jmd.ui.rongim;

import android.widget.ListView;
import android.widget.SectionIndexer;

import io.rong.imkit.mention.SideBar;

/**
 * A touched letter scrolls the contact (or group member) list to the first entry under it.
 */
class SideBarLetterListener implements SideBar.OnTouchingLetterChangedListener {
    private final ListView listView;
    private final SectionIndexer adapter;

    SideBarLetterListener(ContactListActivity activity) {
        this.listView = activity.listView;
        this.adapter = activity.adapter;
    }

    SideBarLetterListener(MemberMentionedActivity activity) {
        this.listView = activity.listView;
        this.adapter = activity.adapter;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        int position = adapter.getPositionForSection(s.charAt(0));
        if (position != -1) {
            listView.setSelection(position);
        }
    }
}

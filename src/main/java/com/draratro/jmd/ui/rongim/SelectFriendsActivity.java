package com.draratro.jmd.ui.rongim;

import android.content.Intent;

/**
 * Picks a friend to share into: the contact list, whose tap hands the friend's id and name back.
 */
public class SelectFriendsActivity extends ContactListActivity {

    @Override
    public void initView() {
        super.initView();
        setTitle(com.yuyh.library.imgsel.R.string.select_contact);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            ContactItem item = adapter.getItem(position);
            Intent data = new Intent();
            data.putExtra("id", item.user.getUserId());
            data.putExtra("name", item.user.getName());
            setResult(RESULT_OK, data);
            finish();
        });
    }
}

package com.draratro.jmd.ui.rongim;

import com.draratro.common.commonwidget.LoadingTip;

import cn.rongcloud.contactca.IContactCardInfoProvider;
import io.rong.imkit.mention.SideBar;
import io.rong.imkit.tools.CharacterParser;
import io.rong.imlib.model.UserInfo;

import java.util.Collections;
import java.util.List;

/**
 * Fills the contact list with the friends the contact source hands back, each under its name's
 * first letter ("#" when that is no letter), sorted by it.
 */
class ContactsLoadCallback implements IContactCardInfoProvider.IContactCardInfoCallback {
    private final ContactListActivity activity;
    private final SideBar sideBar;

    ContactsLoadCallback(ContactListActivity activity, SideBar sideBar) {
        this.activity = activity;
        this.sideBar = sideBar;
    }

    @Override
    public void getContactCardInfoCallback(final List<? extends UserInfo> list) {
        activity.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                activity.contacts.clear();
                if (list != null) {
                    for (UserInfo user : list) {
                        ContactListActivity.ContactItem item = new ContactListActivity.ContactItem(user);
                        String spelling = CharacterParser.getInstance().getSelling(user.getName());
                        String letter = spelling == null || spelling.isEmpty() ? "#" : spelling.substring(0, 1).toUpperCase();
                        item.setSortKey(letter.matches("[A-Z]") ? letter : "#");
                        activity.contacts.add(item);
                    }
                }
                Collections.sort(activity.contacts, ContactListActivity.SortKeyComparator.getInstance());
                activity.adapter.setItems(activity.contacts);
                activity.adapter.notifyDataSetChanged();
                sideBar.setVisibility(activity.contacts.isEmpty() ? android.view.View.GONE : android.view.View.VISIBLE);
                activity.loadingTip.setLoadingTip(activity.contacts.isEmpty() ? LoadingTip.LoadStatus.empty : LoadingTip.LoadStatus.finish);
            }
        });
    }
}

/*
 * Adds a contact-card entry to the chat extension panel. A click records the current conversation
 * and opens a contact picker: either the one a registered select-list provider supplies, or the
 * app's own contact list. The picked contact comes back under request code 55 and is passed, with
 * the recorded conversation, to the card detail screen. onClick must run before onActivityResult,
 * because the result step reads the context, conversation type and target id that onClick stored.
 */
package com.draratro.jmd.rongim;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import android.widget.Toast;

import cn.rongcloud.contactca.ContactCardContext;
import cn.rongcloud.contactca.IContactCardInfoProvider;
import cn.rongcloud.contactca.IContactCardSelectListProvider;
import cn.rongcloud.contactca.activities.ContactDetailActivity;

import com.draratro.jmd.R;
import com.draratro.jmd.ui.rongim.ContactListActivity;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/**
 * 名片
 */
public class ContactCardPlugin implements IPluginModule {
    /**
     * Both picker paths start with this code, so onActivityResult recognises a result from either
     * one.
     */
    private static final int REQUEST_CONTACT = 55;
    /**
     * The host activity is captured in onClick and reused to launch the detail screen once the
     * result arrives.
     */
    private Context context;

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.rc_contact_plugin_icon);
    }

    /**
     * The conversation type and target id saved in onClick are forwarded as extras to the detail
     * screen.
     */
    private Conversation.ConversationType conversationType;
    private String                        targetId;

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.rc_plugins_contact);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        context = currentFragment.getActivity();
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();
        IContactCardSelectListProvider provider = ContactCardContext.getInstance().getContactCardSelectListProvider();
        IContactCardInfoProvider infoProvider = ContactCardContext.getInstance().getContactCardInfoProvider();
        // A select-list provider takes priority. An info provider alone falls back to the app's
        // contact list. With neither, only a toast is shown and the panel is not collapsed.
        if (provider != null) {
            provider.onContactPluginClick(REQUEST_CONTACT, currentFragment, extension, this);
            extension.collapseExtension();
        } else if (infoProvider != null) {
            Intent intent = new Intent(context, ContactListActivity.class);
            extension.startActivityForPluginResult(intent, REQUEST_CONTACT, this);
            extension.collapseExtension();
        } else {
            Toast.makeText(context, "尚未实现\"名片模块\"相关接口", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and cancelled picks are ignored.
        if (requestCode == REQUEST_CONTACT && resultCode == Activity.RESULT_OK) {
            // The contact arrives under the "contact" extra and is put into the detail intent
            // under the same key.
            UserInfo contact = data.getParcelableExtra("contact");
            Intent intent = new Intent(context, ContactDetailActivity.class);
            intent.putExtra("contact", contact);
            intent.putExtra("conversationType", conversationType);
            intent.putExtra("targetId", targetId);
            context.startActivity(intent);
        }
    }

}

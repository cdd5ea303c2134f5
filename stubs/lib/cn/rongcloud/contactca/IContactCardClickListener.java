/*
 * Stand-in for the RongCloud contact-card plug-in's card click listener.
 */
package cn.rongcloud.contactca;

import android.view.View;

import cn.rongcloud.contactca.message.ContactMessage;

public interface IContactCardClickListener {
    void onContactCardClick(View view, ContactMessage content);
}

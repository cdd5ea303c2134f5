/*
 * Stand-in for the RongCloud contact-card plug-in's card template: shows the contact's avatar and
 * name; a click goes to the app's card click listener.
 */
package cn.rongcloud.contactca.message;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.contactca.ContactCardContext;
import cn.rongcloud.contactca.IContactCardClickListener;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = ContactMessage.class, showProgress = false)
public class ContactMessageItemProvider extends IContainerItemProvider.MessageProvider<ContactMessage> {
    @Override
    public View newView(Context context, ViewGroup group) {
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        LinearLayout card = new LinearLayout(context);
        card.addView(new AsyncImageView(context), new LinearLayout.LayoutParams(size, size));
        card.addView(new TextView(context));
        return card;
    }

    @Override
    public void bindView(View view, int position, ContactMessage content, UIMessage message) {
        LinearLayout card = (LinearLayout) view;
        ((AsyncImageView) card.getChildAt(0)).setAvatar(content.getImgUrl() == null ? null : Uri.parse(content.getImgUrl()));
        ((TextView) card.getChildAt(1)).setText(content.getName());
    }

    @Override
    public Spannable getContentSummary(ContactMessage content) {
        return new SpannableString("[Card] " + (content.getName() == null ? "" : content.getName()));
    }

    @Override
    public void onItemClick(View view, int position, ContactMessage content, UIMessage message) {
        IContactCardClickListener listener = ContactCardContext.getInstance().getContactCardClickListener();
        if (listener != null) {
            listener.onContactCardClick(view, content);
        }
    }
}

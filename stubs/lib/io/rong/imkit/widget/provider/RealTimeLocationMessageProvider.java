/*
 * Stand-in for RongCloud IMKit's real-time location template. Real-time location sharing is not
 * part of the stand-in, so no content type is sent that this template would show; it carries no
 * @ProviderTag and registering it names no type.
 */
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

public class RealTimeLocationMessageProvider extends IContainerItemProvider.MessageProvider<MessageContent> {
    @Override
    public View newView(Context context, ViewGroup group) {
        return new TextView(context);
    }

    @Override
    public void bindView(View view, int position, MessageContent content, UIMessage message) {
        ((TextView) view).setText(getContentSummary(content));
    }

    @Override
    public Spannable getContentSummary(MessageContent content) {
        return new SpannableString("[Location]");
    }

    @Override
    public void onItemClick(View view, int position, MessageContent content, UIMessage message) {
    }
}

/*
 * Stand-in for RongCloud IMKit's item templates: a message template makes and fills the view of
 * one content type in the chat screen, and gives its one-line summary for the conversation list.
 */
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

public interface IContainerItemProvider<T> {
    View newView(Context context, ViewGroup group);

    abstract class MessageProvider<T extends MessageContent> implements IContainerItemProvider<MessageContent> {
        public abstract void bindView(View view, int position, T content, UIMessage message);

        public abstract Spannable getContentSummary(T content);

        public abstract void onItemClick(View view, int position, T content, UIMessage message);

        public void onItemLongClick(View view, int position, T content, UIMessage message) {
        }

        @SuppressWarnings("unchecked")
        public final void bind(View view, int position, MessageContent content, UIMessage message) {
            bindView(view, position, (T) content, message);
        }

        @SuppressWarnings("unchecked")
        public final Spannable summary(MessageContent content) {
            return getContentSummary((T) content);
        }

        @SuppressWarnings("unchecked")
        public final void click(View view, int position, MessageContent content, UIMessage message) {
            onItemClick(view, position, (T) content, message);
        }
    }
}

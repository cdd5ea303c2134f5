/*
 * Stand-in for RongCloud IMKit's "@" input listener: told when "@" is typed in a conversation;
 * true means the app shows its own member picker.
 */
package io.rong.imkit.mention;

import io.rong.imlib.model.Conversation;

public interface IMentionedInputListener {
    boolean onMentionedInput(Conversation.ConversationType conversationType, String targetId);
}

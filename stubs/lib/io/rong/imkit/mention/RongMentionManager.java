/*
 * Stand-in for RongCloud IMKit's "@" mention manager: holds the app's group members provider and
 * "@" input listener, and puts a picked member's name into the input bar that asked.
 */
package io.rong.imkit.mention;

import android.widget.EditText;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public class RongMentionManager {
    private static final RongMentionManager INSTANCE = new RongMentionManager();
    private RongIM.IGroupMembersProvider groupMembersProvider;
    private IMentionedInputListener mentionedInputListener;
    private EditText mentionInput;

    public static RongMentionManager getInstance() {
        return INSTANCE;
    }

    public RongIM.IGroupMembersProvider getGroupMembersProvider() {
        return groupMembersProvider;
    }

    public void setGroupMembersProvider(RongIM.IGroupMembersProvider provider) {
        groupMembersProvider = provider;
    }

    public IMentionedInputListener getMentionedInputListener() {
        return mentionedInputListener;
    }

    public void setMentionedInputListener(IMentionedInputListener listener) {
        mentionedInputListener = listener;
    }

    /** The input bar where "@" was just typed (the input bar tells it). */
    public void setMentionInput(EditText input) {
        mentionInput = input;
    }

    /** Completes the "@" typed in the input bar with the member's name. */
    public void mentionMember(UserInfo userInfo) {
        EditText input = mentionInput;
        if (input == null || userInfo == null) {
            return;
        }
        int at = input.getSelectionStart();
        String name = userInfo.getName() == null ? userInfo.getUserId() : userInfo.getName();
        input.getText().insert(Math.max(at, 0), name + " ");
    }
}

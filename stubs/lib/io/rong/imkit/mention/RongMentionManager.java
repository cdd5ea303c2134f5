/*
 * Stand-in for RongCloud IMKit's "@" mention manager: holds the app's group members provider and
 * "@" input listener.
 */
package io.rong.imkit.mention;

import io.rong.imkit.RongIM;

public class RongMentionManager {
    private static final RongMentionManager INSTANCE = new RongMentionManager();
    private RongIM.IGroupMembersProvider groupMembersProvider;
    private IMentionedInputListener mentionedInputListener;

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
}

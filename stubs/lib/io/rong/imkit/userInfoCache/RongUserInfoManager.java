/*
 * Stand-in for RongCloud IMKit's user and group details cache: answers from the cache, else asks
 * the app's provider (which may answer later through RongIM.refreshUserInfoCache).
 */
package io.rong.imkit.userInfoCache;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RongUserInfoManager {
    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();
    private final Map<String, UserInfo> users = new ConcurrentHashMap<>();
    private final Map<String, Group> groups = new ConcurrentHashMap<>();
    private RongIM.UserInfoProvider userInfoProvider;
    private RongIM.GroupInfoProvider groupInfoProvider;
    private boolean cacheUsers;
    private boolean cacheGroups;

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    public void setUserInfoProvider(RongIM.UserInfoProvider provider, boolean cache) {
        userInfoProvider = provider;
        cacheUsers = cache;
    }

    public void setGroupInfoProvider(RongIM.GroupInfoProvider provider, boolean cache) {
        groupInfoProvider = provider;
        cacheGroups = cache;
    }

    public UserInfo getUserInfo(String userId) {
        if (userId == null) return null;
        UserInfo user = users.get(userId);
        if (user == null && userInfoProvider != null) {
            user = userInfoProvider.getUserInfo(userId);
            if (user != null && cacheUsers) users.put(userId, user);
        }
        return user;
    }

    public Group getGroupInfo(String groupId) {
        if (groupId == null) return null;
        Group group = groups.get(groupId);
        if (group == null && groupInfoProvider != null) {
            group = groupInfoProvider.getGroupInfo(groupId);
            if (group != null && cacheGroups) groups.put(groupId, group);
        }
        return group;
    }

    /** A null user (a failed lookup) changes nothing. */
    public void setUserInfo(UserInfo user) {
        if (user == null || user.getUserId() == null) return;
        users.put(user.getUserId(), user);
        RongIMClient.notifyChanged();
    }

    public void setGroupInfo(Group group) {
        if (group == null || group.getId() == null) return;
        groups.put(group.getId(), group);
        RongIMClient.notifyChanged();
    }
}

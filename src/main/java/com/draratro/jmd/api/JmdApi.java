package com.draratro.jmd.api;

import com.draratro.common.basebean.JMDResponse;

/**
 * Joining groups (the group search screen). Requests and callbacks as in JMDHttpClient.
 */
public class JmdApi {

    public static void searchGroupByName(String groupName, ApiCallback<JMDResponse> callback) {
        JMDHttpClient.post("/im/searchGroupByName", callback, "groupName", groupName);
    }

    public static void checkGroupMember(String groupId, ApiCallback<JMDResponse> callback) {
        JMDHttpClient.post("/im/checkGroupMember", callback, "groupId", groupId);
    }

    public static void applyJoinGroup(String groupId, ApiCallback<JMDResponse> callback) {
        JMDHttpClient.post("/im/applyJoinGroup", callback, "groupId", groupId);
    }
}

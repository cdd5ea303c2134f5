package com.draratro.jmd.api;

import com.draratro.common.basebean.JMDResponse;

import java.io.File;

import okhttp3.Callback;

/**
 * The chat screens' part of the maker's API (friends, groups), with the OBD MQB steps and the
 * library synchronisation that some of those screens share. Requests and callbacks as in
 * JMDHttpClient, on the same server.
 */
public class GroupApi {

    public static void searchUsers(String key, ApiCallback<JMDResponse> callback) {
        JMDHttpClient.post("/im/searchUsers", callback, "key", key);
    }

    public static void getFriendRelation(String uuid, ApiCallback<JMDResponse> callback) {
        JMDHttpClient.post("/im/getFriendRelation", callback, "uuid", uuid);
    }

    /** A friend request from the contact search. */
    public static void addFriend(String uuid, ApiCallback<JMDResponse> callback) {
        JMDHttpClient.post("/im/addFriend", callback, "uuid", uuid);
    }

    /** A friend request from a system message. */
    public static void applyFriend(String uuid, ApiCallback<JMDResponse> callback) {
        JMDHttpClient.post("/im/applyFriend", callback, "uuid", uuid);
    }

    public static void sendFriendRequest(String uuid, ApiCallback<JMDResponse> callback) {
        JMDHttpClient.post("/im/sendFriendRequest", callback, "uuid", uuid);
    }

    /** status "2" agrees, "1" refuses. */
    public static void replyFriendRequest(String uuid, String status, ApiCallback<JMDResponse> callback) {
        JMDHttpClient.post("/im/replyFriendRequest", callback, "uuid", uuid, "status", status);
    }

    /** Ends the friendship; the answer is CONTANCTS_RELATION_NOFRIEND. */
    public static void deleteFriend(String uuid, ApiCallback<JMDResponse> callback) {
        JMDHttpClient.post("/im/deleteFriend", callback, "uuid", uuid);
    }

    public static void getContactInfo(String uuid, ApiCallback<JMDResponse> callback) {
        JMDHttpClient.post("/im/getContactInfo", callback, "uuid", uuid);
    }

    public static void createGroup(String groupName, ApiCallback<JMDResponse> callback) {
        JMDHttpClient.post("/im/createGroup", callback, "groupName", groupName);
    }

    /** The groups the account is in. */
    public static void getGroupList(ApiCallback<JMDResponse> callback) {
        JMDHttpClient.post("/im/getGroupList", callback);
    }

    public static void getGroupInfo(String groupId, ApiCallback<JMDResponse> callback) {
        JMDHttpClient.post("/im/getGroupInfo", callback, "groupId", groupId);
    }

    public static void getGroupMembers(String groupId, ApiCallback<JMDResponse> callback) {
        JMDHttpClient.post("/im/getGroupMembers", callback, "groupId", groupId);
    }

    public static void getGroupNotice(String groupId, ApiCallback<JMDResponse> callback) {
        JMDHttpClient.post("/im/getGroupNotice", callback, "groupId", groupId);
    }

    public static void quitGroup(String groupId, ApiCallback<JMDResponse> callback) {
        JMDHttpClient.post("/im/quitGroup", callback, "groupId", groupId);
    }

    /** The administrator dissolves the group. */
    public static void dismissGroup(String groupId, ApiCallback<JMDResponse> callback) {
        JMDHttpClient.post("/im/dismissGroup", callback, "groupId", groupId);
    }

    /** The account's name in the group. */
    public static void setGroupRemark(String groupId, String remarks, ApiCallback<JMDResponse> callback) {
        JMDHttpClient.post("/im/setGroupRemark", callback, "groupId", groupId, "remarks", remarks);
    }

    public static void setGroupNotice(String groupId, String notice, ApiCallback<JMDResponse> callback) {
        JMDHttpClient.post("/im/setGroupNotice", callback, "groupId", groupId, "notice", notice);
    }

    /** A member brings a friend into the group. */
    public static void addGroupMember(String groupId, String uuid, ApiCallback<JMDResponse> callback) {
        JMDHttpClient.post("/im/addGroupMember", callback, "groupId", groupId, "uuid", uuid);
    }

    /** The administrator removes a member. */
    public static void kickGroupMember(String groupId, String uuid, ApiCallback<JMDResponse> callback) {
        JMDHttpClient.post("/im/kickGroupMember", callback, "groupId", groupId, "uuid", uuid);
    }

    public static void uploadGroupAvatar(File file, Callback callback) {
        JMDHttpClient.upload("/im/uploadGroupAvatar", file, callback);
    }

    /** status 0 agrees, 1 refuses; inviter: the member who invited the account. */
    public static void replyGroupInvite(String groupId, int status, String inviter, ApiCallback<JMDResponse> callback) {
        JMDHttpClient.post("/im/replyGroupInvite", callback, "groupId", groupId, "status", status, "inviter", inviter);
    }

    /** The administrator's answer to uuid's request to join; status "2" agrees, "1" refuses. */
    public static void replyGroupJoinRequest(String groupId, String uuid, String status, ApiCallback<JMDResponse> callback) {
        JMDHttpClient.post("/im/replyGroupJoinRequest", callback, "groupId", groupId, "uuid", uuid, "status", status);
    }

    public static void getCarBrands(long time, ApiCallback<JMDResponse> callback) {
        JMDHttpClient.post("/remote/getCarBrands", callback, "time", time);
    }

    public static void getCarBrandList(long time, ApiCallback<JMDResponse> callback) {
        JMDHttpClient.post("/remote/getCarBrandList", callback, "time", time);
    }

    /** All remotes changed after time. */
    public static void getRemoteControls(long time, ApiCallback<JMDResponse> callback) {
        JMDHttpClient.post("/remote/getRemoteControls", callback, "time", time);
    }

    public static void getRemoteControlList(long time, ApiCallback<JMDResponse> callback) {
        JMDHttpClient.post("/remote/getRemoteControlList", callback, "time", time);
    }

    /** Authorises the OBD for MQB on the account. */
    public static void checkObdAuthorize(String obdId, ApiCallback<JMDResponse> callback) {
        JMDHttpClient.post("/obd/mqb/checkObdAuthorize", callback, "obdId", obdId);
    }

    /** The OBD's MQB licence. */
    public static void getObdLicence(String obdId, ApiCallback<JMDResponse> callback) {
        JMDHttpClient.post("/obd/mqb/getObdLicence", callback, "obdId", obdId);
    }

    /** The MQB authorisation file to write to the OBD. */
    public static void getObdAuthorizeFile(String obdId, ApiCallback<JMDResponse> callback) {
        JMDHttpClient.post("/obd/mqb/getObdAuthorizeFile", callback, "obdId", obdId);
    }

    /** The F4 files of one sort newer than version. */
    public static void checkF4Update(String version, String sort, ApiCallback<JMDResponse> callback) {
        JMDHttpClient.post("/obd/checkF4Update", callback, "version", version, "sort", sort);
    }
}

/*
 * Holds a group's id, avatar, name, uuid, admin uuid, info text, fPower, fRemarks and groupMember
 * with plain accessors. The five private strings and groupInfo start empty rather than null.
 */
package com.draratro.jmd.bean;

public class GroupEntity {

    private String groupId = "";
    private String avatar = "";
    private String groupName = "";
    private String uuid = "";
    private String adminuuid = "";
    /**
     * Public fields here can be changed directly as well as through setters; both reach the same
     * state.
     */
    public String groupInfo = "";
    public int fPower;
    /**
     * Unlike the strings above, fRemarks and groupMember start null, and fPower starts at 0.
     */
    public String fRemarks;
    /**
     * Has no getter or setter, so it is reached only through the public field.
     */
    public String groupMember;

    public String getAdminuuid() {
        return adminuuid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupInfo() {
        return groupInfo;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAdminuuid(String adminuuid) {
        this.adminuuid = adminuuid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupInfo(String groupInfo) {
        this.groupInfo = groupInfo;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Accessor names keep the lowercase f of the field names.
     */
    public int getfPower() {
        return fPower;
    }

    public void setfPower(int fPower) {
        this.fPower = fPower;
    }

    public String getfRemarks() {
        return fRemarks;
    }

    public void setfRemarks(String fRemarks) {
        this.fRemarks = fRemarks;
    }
}

package com.draratro.jmd.bean;

/**
 * A user found by the add-contact search: who it is (uuid), the name and the picture shown.
 */
public class ContantsSearchEntity {

    private String uuid;
    private String nickName;
    private String avatar;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}

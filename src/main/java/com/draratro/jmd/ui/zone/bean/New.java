package com.draratro.jmd.ui.zone.bean;

import java.io.Serializable;

/**
 * 圈子消息: a comment on or a like of one of my circle entries, by another user; sorts newest first.
 */
public class New implements Comparable<New>, Serializable {
    private String id;
    private String uuid;
    private String uuidname;
    private String originalAvatar;
    private String conten;
    private long rTime;

    @Override
    public int compareTo(New other) {
        return Long.compare(other.rTime, rTime);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuidname() {
        return uuidname;
    }

    public void setUuidname(String uuidname) {
        this.uuidname = uuidname;
    }

    public String getOriginalAvatar() {
        return originalAvatar;
    }

    public void setOriginalAvatar(String originalAvatar) {
        this.originalAvatar = originalAvatar;
    }

    public String getConten() {
        return conten;
    }

    public void setConten(String conten) {
        this.conten = conten;
    }

    public long getrTime() {
        return rTime;
    }

    public void setrTime(long rTime) {
        this.rTime = rTime;
    }
}

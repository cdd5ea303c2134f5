/*
 * Mutable holder for five string fields about a person, with an avatar, a nickname and a mobile
 * number. It is reached only through plain getters and setters with no validation, so any field
 * stays null until it is set.
 */
package com.draratro.jmd.bean;

public class AfterSaleEntity {
    private String sid;

    private String thumbAvatar;

    private String nickName;

    private String agendaname;

    private String mobile;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getThumbAvatar() {
        return thumbAvatar;
    }

    public void setThumbAvatar(String thumbAvatar) {
        this.thumbAvatar = thumbAvatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAgendaname() {
        return agendaname;
    }

    public void setAgendaname(String agendaname) {
        this.agendaname = agendaname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}

/*
 * Stand-in for the Sobot customer-service SDK's customer information: who the customer is
 * (id, names, phone, e-mail, avatar) and the chat screen's title bar colour.
 */
package com.sobot.chat.api.model;

import java.io.Serializable;

public class Information implements Serializable {
    private static final long serialVersionUID = 1L;
    private String uid;
    private String uname;
    private String realname;
    private String tel;
    private String email;
    private String face;
    private boolean useTitleBarColor;
    private int titleBarColor;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public boolean isUseTitleBarColor() {
        return useTitleBarColor;
    }

    public void setUseTitleBarColor(boolean useTitleBarColor) {
        this.useTitleBarColor = useTitleBarColor;
    }

    /** A colour resource id. */
    public int getTitleBarColor() {
        return titleBarColor;
    }

    public void setTitleBarColor(int titleBarColor) {
        this.titleBarColor = titleBarColor;
    }
}

/*
 * Stores one OBD account's id, username, password, status and update time. Each is held as a
 * String with a plain getter and setter.
 */
package com.draratro.jmd.bean;

//OBD账户
public class ObdUserEntity {

    private String uuid;//账户id
    private String obdUsername;//账户
    private String obdPassword;//密码
    /**
     * Kept as a String, so status codes must be compared with equals rather than ==, and any other
     * text is stored unchecked.
     */
    private String status;//账号状态 10正常 20异常
    private String updateTime;//更新时间

    public String getObdPassword() {
        return obdPassword;
    }

    public String getObdUsername() {
        return obdUsername;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUuid() {
        return uuid;
    }

    public void setObdPassword(String obdPassword) {
        this.obdPassword = obdPassword;
    }

    public void setObdUsername(String obdUsername) {
        this.obdUsername = obdUsername;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}

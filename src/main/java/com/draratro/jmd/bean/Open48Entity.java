/*
 * Carries a user's username, phone number, invitation value, device id, agent id, assistant and
 * email as plain strings. Each has a getter and setter that store and return it unchanged.
 */
package com.draratro.jmd.bean;

public class Open48Entity {

    private String username;
    private String phonenum;
    /**
     * The field name starts with an upper-case I, while its accessors are getInvited and
     * setInvited.
     */
    private String Invited;
    private String devid;
    private String agentId;
    private String assistant;
    private String email;

    public String getAgentId() {
        return agentId;
    }

    public String getAssistant() {
        return assistant;
    }

    public String getDevid() {
        return devid;
    }

    public String getEmail() {
        return email;
    }

    public String getInvited() {
        return Invited;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public String getUsername() {
        return username;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setAssistant(String assistant) {
        this.assistant = assistant;
    }

    public void setDevid(String devid) {
        this.devid = devid;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setInvited(String invited) {
        // The parameter is the lower-case invited, so it does not shadow the field and the
        // assignment needs no this.
        Invited = invited;
    }

    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}

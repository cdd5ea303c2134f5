package com.draratro.jmd.bean;

/**
 * The extra text of a chat message: a JMDResponse in JSON from the server (friend and group
 * notices).
 */
public class ExtraMessageEntity {

    private String extra;

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}

package com.draratro.jmd.bean;

/**
 * A chat message's content as JSON gives it: the extra text that system messages carry their
 * server response in.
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

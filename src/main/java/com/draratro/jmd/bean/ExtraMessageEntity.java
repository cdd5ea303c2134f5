package com.draratro.jmd.bean;

/**
 * A chat message's encoded content; its "extra" holds the server's JMDResponse as JSON.
 */
public class ExtraMessageEntity {

    String content = "";
    String extra = "";

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}

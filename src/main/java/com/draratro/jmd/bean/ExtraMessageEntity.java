package com.draratro.jmd.bean;

/**
<<<<<<< HEAD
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
=======
 * A chat message's content as JSON gives it: the extra text that system messages carry their
 * server response in.
 */
public class ExtraMessageEntity {
    private String extra;
>>>>>>> main

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}

package com.draratro.jmd.bean;

/**
 * A banner picture. type 1 opens link as a web page, type 2 opens the screen whose class name
 * link holds.
 */
public class ImageEntity {

    private String url;
    private String title;
    private String link;
    private int type;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

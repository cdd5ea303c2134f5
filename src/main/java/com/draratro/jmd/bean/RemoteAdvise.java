/*
 * Plain data holder for one advice entry with private fields and paired getters and setters, and
 * no other logic. It keeps both a local id and a separate remoteId, stores time and images as raw
 * strings that are never parsed here, and holds the useful and unuseful counts as ints.
 */
package com.draratro.jmd.bean;

public class RemoteAdvise {

    private int id;
    private int remoteId;
    private String nickName;
    private String avter;
    private String time;
    private String content;
    /**
     * Kept as one string. Splitting it into several images, if that is ever needed, is left to
     * callers.
     */
    private String images;
    /**
     * No bounds are enforced, so the setters accept negative values and keep whatever the caller
     * passes.
     */
    private int usefulNum;
    private int unusefulNum;
    private String uuid;

    public String getAvter() {
        return avter;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public String getImages() {
        return images;
    }

    public String getNickName() {
        return nickName;
    }

    public int getRemoteId() {
        return remoteId;
    }

    public String getTime() {
        return time;
    }

    public int getUnusefulNum() {
        return unusefulNum;
    }

    public int getUsefulNum() {
        return usefulNum;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAvter(String avter) {
        this.avter = avter;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRemoteId(int remoteId) {
        this.remoteId = remoteId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUnusefulNum(int unusefulNum) {
        this.unusefulNum = unusefulNum;
    }

    public void setUsefulNum(int usefulNum) {
        this.usefulNum = usefulNum;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}

/*
 * Models one post in a feed as a Serializable bean, with its author, location, link preview,
 * attachments, comments and likes. The text is held Base64-encoded and decoded on read, while the
 * comment and like lists start empty rather than null. getCurUserFavortId checks the likes against
 * the logged-in user's uuid read from shared preferences. getType may overwrite the stored type
 * based on the first attachment, so reading the type can change state.
 */
package com.draratro.jmd.ui.zone.bean;

import android.text.TextUtils;
import android.util.Base64;

import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.ralvelix.smartcard.ui.remote.entity.Attach;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CircleItem implements Serializable {
    private String address;
    private String appointUserNickname;
    private String appointUserid;
    /**
     * Kept in Base64 form: setContent stores its argument unchanged, so callers must pass encoded
     * text for getContent to decode it.
     */
    private String content;
    private List<Attach> contentUrls;
    private int goodjobCount;
    private int id;
    private String isvalid;
    private String lang;
    private double latitude;
    private String linkImg;
    private String linkTitle;
    private double longitude;
    /**
     * Both lists start empty so callers can iterate without a null check, though the setters can
     * still store null.
     */
    private List<CommentItem> cricleContent = new ArrayList();
    private List<FavortItem> criclePraice = new ArrayList();
    private String originalAvatar;
    private int praise;
    private int reading;
    private int replyCount;
    private int type;
    private String uuid;
    private String uuidname;
    private long rTime;

    public String getAddress() {
        return address;
    }

    public String getAppointUserNickname() {
        return appointUserNickname;
    }

    public String getAppointUserid() {
        return appointUserid;
    }

    public String getContent() {
        if (this.content != null && !"".equals(this.content)) {
            // Null or empty content returns an empty string without decoding. Otherwise the bytes
            // are decoded with the platform default charset, and malformed Base64 makes
            // Base64.decode throw IllegalArgumentException.
            return new String(Base64.decode(this.content, Base64.DEFAULT));
        }
        return "";
    }

    public List<Attach> getContentUrls() {
        return this.contentUrls;
    }

    public List<CommentItem> getCricleContent() {
        return cricleContent;
    }

    public List<FavortItem> getCriclePraice() {
        return criclePraice;
    }

    /**
     * Scans the likes for one whose uuid equals the login uuid and returns that uuid, which is the
     * login uuid itself, or an empty string. For example, with login uuid "u1" and likes from "u2"
     * then "u1", the loop stops at the second like and returns "u1".
     */
    public String getCurUserFavortId() {
        String loginUuid = SharedPreferencesUtils.getLoginPreferences("uuid");
        // A null like list, an empty stored login uuid or no likes all lead straight to the empty
        // string.
        if (this.criclePraice != null && !TextUtils.isEmpty(loginUuid) && this.criclePraice.size() > 0) {
            for (FavortItem item : this.criclePraice) {
                if (loginUuid.equals(item.getUuid())) {
                    return item.getUuid();
                }
            }

            // The list was scanned without a match, so the current user has not liked this post.
            return "";
        } else {
            return "";
        }
    }

    public int getGoodjobCount() {
        return this.goodjobCount;
    }

    public int getId() {
        return this.id;
    }

    public String getIsvalid() {
        return this.isvalid;
    }

    public String getLang() {
        return this.lang;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public String getLinkImg() {
        return this.linkImg;
    }

    public String getLinkTitle() {
        return this.linkTitle;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public String getOriginalAvatar() {
        return this.originalAvatar;
    }

    public int getPraise() {
        return this.praise;
    }

    public int getReading() {
        return this.reading;
    }

    public int getReplyCount() {
        return this.replyCount;
    }

    /**
     * Only the first attachment is checked, and contentUrls must be set because size() is called
     * on it without a null check. Once a type-3 first attachment is seen, the stored type becomes
     * 2 and any value from setType is replaced.
     */
    public int getType() {
        if (this.getContentUrls().size() > 0) {
            // an attachment of type 3 makes this item type 2
            if ((this.getContentUrls().get(0)).getType() == 3) {
                this.type = 2;
            }
        }

        // Without attachments, or when the first attachment's type is not 3, the value from
        // setType (default 0) is returned unchanged.
        return this.type;
    }

    public String getUuid() {
        return this.uuid;
    }

    public String getUuidname() {
        return this.uuidname;
    }

    public long getrTime() {
        return this.rTime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAppointUserNickname(String appointUserNickname) {
        this.appointUserNickname = appointUserNickname;
    }

    public void setAppointUserid(String appointUserid) {
        this.appointUserid = appointUserid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentUrls(List<Attach> contentUrls) {
        this.contentUrls = contentUrls;
    }

    public void setCricleContent(List<CommentItem> cricleContent) {
        this.cricleContent = cricleContent;
    }

    public void setCriclePraice(List<FavortItem> criclePraice) {
        this.criclePraice = criclePraice;
    }

    public void setGoodjobCount(int goodjobCount) {
        this.goodjobCount = goodjobCount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsvalid(String isvalid) {
        this.isvalid = isvalid;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLinkImg(String linkImg) {
        this.linkImg = linkImg;
    }

    public void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setOriginalAvatar(String originalAvatar) {
        this.originalAvatar = originalAvatar;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public void setReading(int reading) {
        this.reading = reading;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setUuidname(String uuidname) {
        this.uuidname = uuidname;
    }

    public void setrTime(long rTime) {
        this.rTime = rTime;
    }
}

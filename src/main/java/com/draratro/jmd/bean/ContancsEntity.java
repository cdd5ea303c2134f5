/*
 * Contact record filled through the thirteen-argument constructor or the setters, with two derived
 * views: getSortChar gives one upper-case index letter from remarks, and compareTo orders contacts
 * by letter keys built from remarks. Only remarks affects sorting; nickname and member name play
 * no part. fToken has two accessor pairs, getfToken and getFToken, over one field.
 */
package com.draratro.jmd.bean;

import android.content.Context;

import com.draratro.common.commonutils.StringUtils;
import com.draratro.jmd.app.AppApplication;
import com.dalralio.common.utils.ChineseCharToEnUtils;

public class ContancsEntity implements Comparable<ContancsEntity>{

    private String uuid;

    private String originalAvatar;
    private String remarks;
    private String agendaname;
    private String token;
    private String sid;
    private String avatar;
    private String fuuid;
    private String fToken;
    private String thumbAvatar;

    /**
     * Parameter order differs from field declaration order, and all thirteen parameters are
     * Strings. Swapped arguments therefore compile without error and land in the wrong fields.
     */
    public ContancsEntity(String uuid, String agendaname, String thumbAvatar, String sid, String originalAvatar, String avatar, String token, String memberInfo, String nickName, String memberName, String remarks, String fuuid, String fToken) {
        this.uuid = uuid;
        this.agendaname = agendaname;
        this.thumbAvatar = thumbAvatar;
        this.sid = sid;
        this.originalAvatar = originalAvatar;
        this.avatar = avatar;
        this.token = token;
        this.memberInfo = memberInfo;
        this.nickName = nickName;
        this.memberName = memberName;
        this.remarks = remarks;
        this.fuuid = fuuid;
        this.fToken = fToken;
    }

    public ContancsEntity() {
    }

    public String getOriginalAvatar() {
        return originalAvatar;
    }

    public void setOriginalAvatar(String originalAvatar) {
        this.originalAvatar = originalAvatar;
    }

    /**
     * Declared between methods, like nickName and memberName further down; where a field is
     * declared has no effect on behavior.
     */
    private String memberInfo;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getRemarks() {
        return remarks;
    }

    /**
     * Returns "" when StringUtils.isEmpty(remarks) is true, so a contact without remarks gets an
     * empty index letter. Otherwise it upper-cases the result of
     * ChineseCharToEnUtils.getFirstLetter(remarks) and keeps its first character.
     */
    public String getSortChar() {
        String sortChar = "";
        if(StringUtils.isEmpty(remarks)){
            return sortChar;
        }
        sortChar = ChineseCharToEnUtils.getFirstLetter(remarks).toUpperCase().substring(0, 1);
        return sortChar;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getFuuid() {
        return fuuid;
    }

    public void setFuuid(String fuuid) {
        this.fuuid = fuuid;
    }

    public String getAgendaname() {
        return agendaname;
    }

    public void setAgendaname(String agendaname) {
        this.agendaname = agendaname;
    }

    public String getThumbAvatar() {
        return thumbAvatar;
    }

    public void setThumbAvatar(String thumbAvatar) {
        this.thumbAvatar = thumbAvatar;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getfToken() {
        return fToken;
    }

    public void setfToken(String fToken) {
        this.fToken = fToken;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(String memberInfo) {
        this.memberInfo = memberInfo;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    private String nickName;
    private String memberName;
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getFToken() {
        return fToken;
    }

    public void setFToken(String fToken) {
        this.fToken = fToken;
    }

    @Override
    public int compareTo(ContancsEntity another) {
        // The language preference is read from SharedPreferences once per comparison, so a single
        // sort reads it many times. It defaults to "zh" when it is unset.
        String language = AppApplication.getAppContext().getSharedPreferences("language_type", Context.MODE_PRIVATE).getString("language_type", "zh");
        // Both branches build the same key from remarks, upper-cased and compared ignoring case,
        // so the language value does not change the resulting order.
        if (language.equals("zh")) {
            return ChineseCharToEnUtils.getAllFirstLetter(this.remarks).toUpperCase().compareToIgnoreCase(ChineseCharToEnUtils.getAllFirstLetter(another.getRemarks()).toUpperCase());
        } else {
            return ChineseCharToEnUtils.getAllFirstLetter(this.remarks).toUpperCase().compareToIgnoreCase(ChineseCharToEnUtils.getAllFirstLetter(another.getRemarks()).toUpperCase());
        }

    }

}

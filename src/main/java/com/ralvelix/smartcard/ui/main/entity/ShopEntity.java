/*
 * Carries one shop goods item as plain fields with getters and setters. The fields cover identity
 * and serial, display text and image, state, price in money and in points, discount and count,
 * plus a button message, a jump link and jump kind, a prompt status and text, a language, a type,
 * a phone and the gType slot. The class implements Serializable, so a whole instance can be passed
 * wherever Java serialization is used.
 */
package com.ralvelix.smartcard.ui.main.entity;

import java.io.Serializable;

/**
 * Every field is a primitive or a String, so serialization covers the whole object. No
 * serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * removing fields changes it.
 */
public class ShopEntity implements Serializable {

    /**
     * id : 12
     * gSerial : 666
     * gName : Mercedes key fob 3-key
     * gIntroduction : shell: plastic,Logo Mercedes
     * gStates : 2
     * gMoney : 20
     * gIntegral : 1000
     * gdiscounts : 0
     * gNum : 7
     * msgStatus:0:int  0元还是积分
     * msgContent:string  提示内容
     * skipUrl:string  跳转链接
     * isSkip:int  类型 0无跳转 1条赚赚相关 2墨卡托钥匙相关 3激活jmd码相关 4兑换流程 5积分规则 6q&l 7重选打包 8生成客服聊天连接
     */

    private int id;
    /**
     * gSerial is a String even though the sample value above is numeric, so compare it as text.
     */
    private String gSerial;
    private String gName;
    private String gIntroduction;
    private String gImage;
    /**
     * The int fields from here through gNum start at 0 when unset, so an unset gStates, gdiscounts
     * or gNum looks the same as a real 0.
     */
    private int gStates;
    private int gMoney;
    private int gIntegral;
    private int gdiscounts;
    private int gNum;
    /**
     * btnMsg has no entry in the field comment above; it is stored and returned unchanged.
     */
    private String btnMsg;
    private String skipUrl;
    /**
     * isSkip selects one of the jump kinds listed in the comment above, with 0 meaning no jump;
     * skipUrl holds the link text that goes with it.
     */
    private int isSkip;
    private int msgStatus;
    private String msgContent;
    private String lang;
    /**
     * type is a separate field from gType, and no accessor links the two.
     */
    private int type;
    private String phone;
    /**
     * 0：推荐  1：轮播图 2：主推产品   pdf使用app
     */
    private int gType;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Accessor names capitalise the G, as in getGSerial for the field gSerial; keep this pattern
     * when adding fields so each getter and setter pair stays matched.
     */
    public void setGSerial(String gSerial) {
        this.gSerial = gSerial;
    }

    public String getGSerial() {
        return gSerial;
    }

    public void setGName(String gName) {
        this.gName = gName;
    }

    public String getGName() {
        return gName;
    }

    public void setGIntroduction(String gIntroduction) {
        this.gIntroduction = gIntroduction;
    }

    public String getGIntroduction() {
        return gIntroduction;
    }

    public void setGImage(String gImage) {
        this.gImage = gImage;
    }

    public String getGImage() {
        return gImage;
    }

    public void setGStates(int gStates) {
        this.gStates = gStates;
    }

    public int getGStates() {
        return gStates;
    }

    public void setGMoney(int gMoney) {
        this.gMoney = gMoney;
    }

    public int getGMoney() {
        return gMoney;
    }

    public void setGIntegral(int gIntegral) {
        this.gIntegral = gIntegral;
    }

    public int getGIntegral() {
        return gIntegral;
    }

    public void setGdiscounts(int gdiscounts) {
        this.gdiscounts = gdiscounts;
    }

    public int getGdiscounts() {
        return gdiscounts;
    }

    public void setGNum(int gNum) {
        this.gNum = gNum;
    }

    public int getGNum() {
        return gNum;
    }

    public void setBtnMsg(String btnMsg) {
        this.btnMsg = btnMsg;
    }

    public String getBtnMsg() {
        return btnMsg;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }

    public String getSkipUrl() {
        return skipUrl;
    }

    public void setIsSkip(int isSkip) {
        this.isSkip = isSkip;
    }

    public int getIsSkip() {
        return isSkip;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }

    public int getMsgStatus() {
        return msgStatus;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getLang() {
        return lang;
    }

    public void setGType(int gType) {
        this.gType = gType;
    }

    public int getGType() {
        return gType;
    }
}

/*
 * Describes one item in a points mall: identity, text and image, status, price and discount,
 * exchange limits, an optional link and a message for a tip area. It only stores values; no method
 * applies the discount, checks a limit or interprets the status codes.
 */
package com.draratro.jmd.bean;

public class JMDIntegralMallGoodsEntity {
    private String gSerial;//商品序列号
    private String gName;//商品名称
    private String gIntroduction;//商品简介
    private String gImage;//商品图片地址
    /**
     * An unset field keeps the Java default, so gStates reads 0, the "not enabled" code.
     */
    private int gStates;//状态：0 未启用，1 是在产品，2 下架， 4 已删除
    /**
     * gMoney is a whole number and gdiscounts a fraction; a caller that combines them, for example
     * 200 with 0.95, must compute 190 itself.
     */
    private int gMoney;//商品市场价
    private double gdiscounts;//兑换折扣 如：0.95
    private int gNum;//兑换数量
    /**
     * Kept as a String even though its codes are numbers, so callers must parse it before
     * comparing.
     */
    private String gTimes;//兑换次数:0每人只能兑换一次，1:每天都可兑换一次 ，2 每周可兑换一次，3每月可兑换一次，4每年可兑换一次，5不限制，如果是整数就是几天可兑换一次
    private String gAddTime;//创建时间
    /**
     * Because an int starts at 0, an item whose gMax was never set reads as having no limit.
     */
    private int gMax;//数量上限：0表示不限制
    private String skipUrl;//h5跳转

    /**
     * Defaults to 0, which marks the item as not clickable until it is set to 1.
     */
    private int isSkip;//0-不能点击，1-可点击

    private String btnMsg;

    /**
     * Defaults to 0, which is neither 1 nor 2, so callers meet an unset status as a separate case.
     */
    private int msgStatus;//1-提示区显示消息，2-提示区不显示消息
    private String msgContent;




    public int getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getgSerial() {
        return gSerial;
    }

    public void setgSerial(String gSerial) {
        this.gSerial = gSerial;
    }

    public String getgName() {
        return gName;
    }

    public void setgName(String gName) {
        this.gName = gName;
    }

    public String getgIntroduction() {
        return gIntroduction;
    }

    public void setgIntroduction(String gIntroduction) {
        this.gIntroduction = gIntroduction;
    }

    public String getgImage() {
        return gImage;
    }

    public void setgImage(String gImage) {
        this.gImage = gImage;
    }

    public int getgStates() {
        return gStates;
    }

    public void setgStates(int gStates) {
        this.gStates = gStates;
    }

    public int getgMoney() {
        return gMoney;
    }

    public void setgMoney(int gMoney) {
        this.gMoney = gMoney;
    }

    public double getGdiscounts() {
        return gdiscounts;
    }

    public void setGdiscounts(double gdiscounts) {
        this.gdiscounts = gdiscounts;
    }

    public int getgNum() {
        return gNum;
    }

    public void setgNum(int gNum) {
        this.gNum = gNum;
    }

    public String getgTimes() {
        return gTimes;
    }

    public void setgTimes(String gTimes) {
        this.gTimes = gTimes;
    }

    public String getgAddTime() {
        return gAddTime;
    }

    public void setgAddTime(String gAddTime) {
        this.gAddTime = gAddTime;
    }

    public int getgMax() {
        return gMax;
    }

    public void setgMax(int gMax) {
        this.gMax = gMax;
    }

    public String getSkipUrl() {
        return skipUrl;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }

    public int getIsSkip() {
        return isSkip;
    }

    public void setIsSkip(int isSkip) {
        this.isSkip = isSkip;
    }

    public String getBtnMsg() {
        return btnMsg;
    }

    public void setBtnMsg(String btnMsg) {
        this.btnMsg = btnMsg;
    }
}

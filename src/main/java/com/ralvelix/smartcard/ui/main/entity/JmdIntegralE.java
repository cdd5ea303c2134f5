/*
 * Holds one points-change record: the record's own id, the uuid used with the interface, the order
 * source, the points before the change, whether points go up or down, the amount, a timestamp and
 * a note. Each value has a plain getter and setter with no checks or conversion.
 */
package com.ralvelix.smartcard.ui.main.entity;

public class JmdIntegralE {

    /**
     * 表的id
     */
    private int id;
    /**
     * 接口返回的ID，用于接口交互
     */
    private String  uuid;
    /**
     * 订单来源
     * 0购物商城
     * 1兑换礼品
     * 2无需邮寄礼品
     */
    private Integer rSource;
    /**
     * 当前操作以前的积分
     */
    private String integralFront;
    /**
     * 1为增加积分
     * 2为减少积分
     */
    private Integer plusMinus;
    /**
     * 积分变化的量
     */
    private String integralNum;
    /**
     * 积分变化的时间戳
     */
    private long rTime;
    /**
     * 积分变化的描述
     */
    private String rNotes;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Integer getrSource() {
        return rSource;
    }

    public void setrSource(Integer rSource) {
        this.rSource = rSource;
    }

    public String getIntegralFront() {
        return integralFront;
    }

    public void setIntegralFront(String integralFront) {
        this.integralFront = integralFront;
    }

    /**
     * plusMinus and rSource are boxed Integer, so they read as null until set, while id and rTime
     * start at 0.
     */
    public Integer getPlusMinus() {
        return plusMinus;
    }

    public void setPlusMinus(Integer plusMinus) {
        this.plusMinus = plusMinus;
    }

    /**
     * The amount and the prior balance are both Strings, so a caller must parse them before doing
     * any arithmetic.
     */
    public String getIntegralNum() {
        return integralNum;
    }

    public void setIntegralNum(String integralNum) {
        this.integralNum = integralNum;
    }

    public long getrTime() {
        return rTime;
    }

    public void setrTime(long rTime) {
        this.rTime = rTime;
    }

    public String getrNotes() {
        return rNotes;
    }

    public void setrNotes(String rNotes) {
        this.rNotes = rNotes;
    }
}

/*
 * Holds one points record in eight fields with plain accessors and no logic.
 */
package com.draratro.jmd.bean;

public class JmdIntegralE {

    private int id;
    private String uuid;
    /**
     * rSource and plusMinus are boxed Integers and may be null; assigning their getters' results
     * to an int unboxes them and throws NullPointerException when they are null.
     */
    private Integer rSource;
    /**
     * integralFront and integralNum are Strings, so arithmetic on them needs parsing first.
     */
    private String integralFront;
    private Integer plusMinus;
    private String integralNum;
    /**
     * rTime is a raw long that reads 0 until set.
     */
    private long rTime;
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

    public Integer getPlusMinus() {
        return plusMinus;
    }

    public void setPlusMinus(Integer plusMinus) {
        this.plusMinus = plusMinus;
    }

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

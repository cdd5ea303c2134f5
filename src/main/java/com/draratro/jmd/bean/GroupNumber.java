/*
 * Holds one group member entry: a power level, remarks text, a time value and a contact object.
 */
package com.draratro.jmd.bean;

public class GroupNumber {
    private int fPower;
    private String fRemarks;
    /**
     * fuuid holds a ContancsEntity object, not an id string.
     */
    private ContancsEntity fuuid;
    /**
     * A raw long that reads 0 until set.
     */
    private long fTime;

    public String getfRemarks() {
        return fRemarks;
    }

    public void setfRemarks(String fRemarks) {
        this.fRemarks = fRemarks;
    }

    public int getfPower() {
        return fPower;
    }

    public void setfPower(int fPower) {
        this.fPower = fPower;
    }

    public ContancsEntity getFuuid() {
        return fuuid;
    }

    public void setFuuid(ContancsEntity fuuid) {
        this.fuuid = fuuid;
    }

    public long getfTime() {
        return fTime;
    }

    public void setfTime(long fTime) {
        this.fTime = fTime;
    }
}

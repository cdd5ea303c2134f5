/*
 * Holds a device binding record in six private fields, each with a plain getter and setter and no
 * checks.
 */
package com.draratro.jmd.bean;

public class Device3 {

    private String batch;
    /**
     * bindTime and time are longs that read 0 until set, while batch, cals1, devid and uuid read
     * null.
     */
    private long bindTime;
    private long time;
    private String cals1;
    private String devid;
    private String uuid;

    public void setDevid(String devid) {
        this.devid = devid;
    }

    public String getDevid() {
        return devid;
    }

    public void setBindTime(long bindTime) {
        this.bindTime = bindTime;
    }

    public long getBindTime() {
        return bindTime;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public String getBatch() {
        return batch;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    public void setCals1(String cals1) {
        this.cals1 = cals1;
    }

    public String getCals1() {
        return cals1;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }
}

/*
 * Holds one device record in eight private fields, each behind a plain getter and setter.
 */
package com.draratro.jmd.bean;

import java.util.Date;

public class Minibaby {

    private String devid;
    /**
     * A java.util.Date is mutable and the accessors hand over the same object, so changing a Date
     * that was passed in or returned also changes this record.
     */
    private Date insertionTime;
    private String dataInfo;
    /**
     * bindTime is a String here, while Device3 keeps its bindTime as a long.
     */
    private String bindTime;
    private String mac;
    /**
     * language and status are ints that read 0 until set.
     */
    private int language;
    private String uuid;
    private int status;

    public void setDevid(String devid) {
        this.devid = devid;
    }

    public String getDevid() {
        return devid;
    }

    public void setInsertionTime(Date insertionTime) {
        this.insertionTime = insertionTime;
    }

    public Date getInsertionTime() {
        return insertionTime;
    }

    public void setDataInfo(String dataInfo) {
        this.dataInfo = dataInfo;
    }

    public String getDataInfo() {
        return dataInfo;
    }

    public void setBindTime(String bindTime) {
        this.bindTime = bindTime;
    }

    public String getBindTime() {
        return bindTime;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public int getLanguage() {
        return language;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

}

/*
 * A mutable record of one OBD device as reported by its hardware: chip and device ids, Bluetooth
 * address and name, DNA and licence values, firmware version, status, and binding to a user. Every
 * field has a matching getter and setter that store and return the value unchanged.
 */
package com.draratro.jmd.bean;

/**
 *  OBD机子类
 */

//各个字段的含义与硬件端相关
public class ObdEntity {
    private String obdId;//id（透传，也就是obd端生成）
    private String gd32Id;//32位芯片id
    private String mac;//蓝牙mac
    private String dna;//DNA值
    private String licence;//秘钥
    private String version;//版本号
    /**
     * The only primitive field, so an unset status reads as 0 rather than null, and callers cannot
     * tell "never set" from a real 0.
     */
    private int status;//设备状态
    /**
     * The status time and the bind time are raw strings that the class never parses or compares.
     */
    private String time;//设备状态更新时间
    private String blueName;//蓝牙名称
    private String bindTime;//绑定时间
    /**
     * Set independently of bindTime, and nothing here keeps the two in step.
     */
    private String bindUuid;//绑定用户uuid

    public String getBindTime() {
        return bindTime;
    }

    public String getBindUuid() {
        return bindUuid;
    }

    public String getBlueName() {
        return blueName;
    }

    public String getDna() {
        return dna;
    }

    public String getGd32Id() {
        return gd32Id;
    }

    public String getLicence() {
        return licence;
    }

    public String getMac() {
        return mac;
    }

    public String getObdId() {
        return obdId;
    }

    public int getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getVersion() {
        return version;
    }

    public void setBindTime(String bindTime) {
        this.bindTime = bindTime;
    }

    public void setBindUuid(String bindUuid) {
        this.bindUuid = bindUuid;
    }

    public void setBlueName(String blueName) {
        this.blueName = blueName;
    }

    public void setDna(String dna) {
        this.dna = dna;
    }

    public void setGd32Id(String gd32Id) {
        this.gd32Id = gd32Id;
    }

    public void setLicence(String licence) {
        this.licence = licence;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setObdId(String obdId) {
        this.obdId = obdId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}

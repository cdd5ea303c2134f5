/*
 * Groups several FirmwareEntity items under one release version, with a tip text, a reboot flag
 * and an isSkip flag. Unlike FirmwareEntity, it is not Serializable.
 */
package com.draratro.jmd.bean;

import java.util.List;

public class FirmwareListEntity {
    String version;//版本号
    String vtips;
    /**
     * This reboot flag sits beside each FirmwareEntity's own isReboot, and the class does not
     * combine them.
     */
    int isReboot;
    /**
     * Null until set; getContentData returns the stored list itself.
     */
    List<FirmwareEntity> contentData;//固件内容数据
    int isSkip;//是否强制升级

    public String getVtips() {
        return vtips;
    }

    public void setVtips(String vtips) {
        this.vtips = vtips;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getIsReboot() {
        return isReboot;
    }

    public void setIsReboot(int isReboot) {
        this.isReboot = isReboot;
    }

    public List<FirmwareEntity> getContentData() {
        return contentData;
    }

    public void setContentData(List<FirmwareEntity> contentData) {
        this.contentData = contentData;
    }

    public int getIsSkip() {
        return isSkip;
    }

    public void setIsSkip(int isSkip) {
        this.isSkip = isSkip;
    }
}

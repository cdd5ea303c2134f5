/*
 * Describes one firmware package: its version, download files, reboot flag, sort text and a type
 * code taken from the constants below. It is Serializable, so it can be written with Java object
 * serialization, which also requires each FirmwareFileEntity in fileUrls to be serializable.
 */
package com.draratro.jmd.bean;

import java.io.Serializable;
import java.util.List;

public class FirmwareEntity implements Serializable {
    /**
     * setType accepts any int, and nothing ties the type field to these codes, so values outside 1
     * to 9 are stored as given.
     */
    public static final int FIRMWARE_TYPE_APP = 1;  //app
    public static final int FIRMWARE_TYPE_UI = 2;   //ui
    public static final int FIRMWARE_TYPE_SD = 3;   //sd 固件
    public static final int FIRMWARE_TYPE_FPGE = 4;  //FPGE 固件
    public static final int FIRMWARE_TYPE_48 = 5;   //48 固件
    public static final int FIRMWARE_TYPE_4D = 6;   //4D 固件
    public static final int FIRMWARE_TYPE_46 = 7;   //46 固件
    public static final int FIRMWARE_TYPE_KEY = 8;  //KEY 固件
    public static final int FIRMWARE_TYPE_STM32_BOOT = 9; //(FFE-BOOT stm32 BOOT)

    private String version;
    private List<FirmwareFileEntity> fileUrls;//固件下载地址
    /**
     * Stored as an int rather than a boolean, and 0 until set.
     */
    private int isReboot;//是否升级重启
    private String sort;
    private int type;

    public List<FirmwareFileEntity> getFileUrls() {
        return fileUrls;
    }

    public void setFileUrls(List<FirmwareFileEntity> fileUrls) {
        this.fileUrls = fileUrls;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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
}

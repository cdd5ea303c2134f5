/*
 * Describes one available OBD update: the version code, a skip value, the ESP version it needs, a
 * force flag, a description and a time. It also holds three lists of file entries for the stm32,
 * fpga and data parts. All fields are plain values exposed through getters and setters without
 * validation.
 */
package com.draratro.jmd.bean;

import java.util.ArrayList;
import java.util.List;

public class ObdUpdateEntity {
    private String versionCode;
    private int isSkip;
    private String needEspVersion;
    /**
     * The three lists start as empty ArrayLists, so the getters return a non-null list unless a
     * setter later replaces it with null. The getters hand out the stored list itself, so adding
     * to the returned list changes this entity.
     */
    private List<ObdUpdateFileEntity> stm32 = new ArrayList<>();
    private List<ObdUpdateFileEntity> fpga = new ArrayList<>();
    private List<ObdUpdateFileEntity> data = new ArrayList<>();
    /**
     * flag and isSkip are ints, so both read 0 when they have never been set.
     */
    private int flag;//是否强制更新
    private String des;//描述
    private String time;
    private int id;//id

    public List<ObdUpdateFileEntity> getData() {
        return data;
    }

    public String getDes() {
        return des;
    }

    public int getFlag() {
        return flag;
    }

    public List<ObdUpdateFileEntity> getFpga() {
        return fpga;
    }

    public int getId() {
        return id;
    }

    public int getIsSkip() {
        return isSkip;
    }

    public String getNeedEspVersion() {
        return needEspVersion;
    }

    public List<ObdUpdateFileEntity> getStm32() {
        return stm32;
    }

    public String getTime() {
        return time;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setData(List<ObdUpdateFileEntity> data) {
        this.data = data;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setFpga(List<ObdUpdateFileEntity> fpga) {
        this.fpga = fpga;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsSkip(int isSkip) {
        this.isSkip = isSkip;
    }

    public void setNeedEspVersion(String needEspVersion) {
        this.needEspVersion = needEspVersion;
    }

    public void setStm32(List<ObdUpdateFileEntity> stm32) {
        this.stm32 = stm32;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }
}

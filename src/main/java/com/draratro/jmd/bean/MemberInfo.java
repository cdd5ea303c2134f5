/*
 * Wraps one list entry that carries a type code plus one payload: a car brand, a remote control or
 * a file. Each constructor sets the type and its own payload and leaves the other two null; letter
 * is set afterwards through setLetter.
 */
package com.draratro.jmd.bean;

import java.io.File;

/**
 * No no-arg constructor exists, so every instance starts with a type and a payload.
 */
public class MemberInfo {
    CarBrandEntity carBrandEntity;
    int type;
    String letter;
    File fileEntity;
    RemoteControlEntity remoteControlEntity;

    //空数据
    public MemberInfo(CarBrandEntity carBrandEntity, int type) {
        // A call with a literal null as the first argument does not compile, because all three
        // overloads match; cast the null to the wanted type.
        this.carBrandEntity = carBrandEntity;
        this.type = type;
    }

    //读取遥控器
    public MemberInfo(RemoteControlEntity remoteControlEntity, int type) {
        this.remoteControlEntity = remoteControlEntity;
        this.type = type;
    }

    //历史固件
    public MemberInfo(File fileEntity, int type) {
        this.fileEntity = fileEntity;
        this.type = type;
    }

    public CarBrandEntity getCarBrandEntity() {
        return carBrandEntity;
    }

    public void setCarBrandEntity(CarBrandEntity carBrandEntity) {
        this.carBrandEntity = carBrandEntity;
    }

    public RemoteControlEntity getRemoteControlEntity() {
        return remoteControlEntity;
    }

    public void setRemoteControlEntity(RemoteControlEntity remoteControlEntity) {
        this.remoteControlEntity = remoteControlEntity;
    }

    /**
     * getFile and setFile work on the fileEntity field.
     */
    public File getFile() {
        return fileEntity;
    }

    public void setFile(File file) {
        this.fileEntity = file;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getLetter() {
        return letter;
    }
}

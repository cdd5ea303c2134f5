/*
 * Wraps one list item together with an integer type tag. Each constructor stores the type and
 * exactly one of a car brand, a remote control entity or a file, leaving the other two null, so
 * callers must read the getter that matches the payload they expect. The letter field is filled
 * only through setLetter.
 */
package com.ralvelix.smartcard.data;

import com.ralvelix.smartcard.ui.remote.entity.CarBrandEntity;
import com.ralvelix.smartcard.ui.remote.entity.RemoteControlEntity;

import java.io.File;

public class MemberInfo {
   CarBrandEntity carBrandEntity;
    /**
     * The type is stored as given; nothing here checks it against which payload is set.
     */
    int type;
    RemoteControlEntity remoteControlEntity;
    File fileEntity;
    String letter;
    public MemberInfo(CarBrandEntity carBrandEntity, int type){
        super();
        this.carBrandEntity=carBrandEntity;
        this.type=type;
    }
    public MemberInfo(RemoteControlEntity remoteControlEntity, int type){
        super();
        this.remoteControlEntity=remoteControlEntity;
        this.type=type;
    }
    public MemberInfo(File fileEntity,int type){
        super();
        this.fileEntity=fileEntity;
        this.type=type;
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
     * Named getFile and setFile but backed by the fileEntity field.
     */
    public File getFile() {
        return fileEntity;
    }

    public void setFile(File fileEntity) {
        this.fileEntity = fileEntity;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
    public void setLetter(String letter) {
    	this.letter=letter;
    	}

    public String getLetter() {
    	return letter;
    	}
}

package com.draratro.jmd.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Chip type from the server's getChipType list, stored in CHIP_TYPE_ENTITY. A group has no
 * parentId; its children carry the group's id.
 */
public class ChipTypeEntity implements Parcelable {

    String id;
    String name;
    long updateTime;
    String parentId;
    int flag;
    int number;

    public ChipTypeEntity() {
    }

    public ChipTypeEntity(String id, String name, long updateTime, String parentId, int flag, int number) {
        this.id = id;
        this.name = name;
        this.updateTime = updateTime;
        this.parentId = parentId;
        this.flag = flag;
        this.number = number;
    }

    protected ChipTypeEntity(Parcel in) {
        this(in.readString(), in.readString(), in.readLong(), in.readString(), in.readInt(), in.readInt());
    }

    public static final Creator<ChipTypeEntity> CREATOR = new Creator<ChipTypeEntity>() {
        @Override
        public ChipTypeEntity createFromParcel(Parcel in) {
            return new ChipTypeEntity(in);
        }

        @Override
        public ChipTypeEntity[] newArray(int size) {
            return new ChipTypeEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeLong(updateTime);
        dest.writeString(parentId);
        dest.writeInt(flag);
        dest.writeInt(number);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}

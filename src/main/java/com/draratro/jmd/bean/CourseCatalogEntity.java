/*
 * Parcelable catalog entry with six fields carried between Android components. writeToParcel
 * writes two ints, three strings and a long, and the Parcel constructor, reached through CREATOR,
 * reads them back in the same order. Every field except id has two accessor pairs, such as
 * getdFlag and getDFlag, over one field.
 */
package com.draratro.jmd.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CourseCatalogEntity implements Parcelable {

    int dFlag;
    int dType;
    String dName;
    String dCatalogId;
    String id;
    /**
     * This is a long here, unlike the String dUpdateTime in CarBrandEntity, so it is written with
     * writeLong and read with readLong.
     */
    long dUpdateTime;

    /**
     * Reads an int, an int, three strings and a long, mirroring writeToParcel; changing one side
     * alone misaligns every field after the change.
     */
    protected CourseCatalogEntity(Parcel in) {
        dFlag = in.readInt();
        dType = in.readInt();
        dName = in.readString();
        dCatalogId = in.readString();
        id = in.readString();
        dUpdateTime = in.readLong();
    }

    /**
     * Android finds this field by name when unparcelling, so its name and its public static
     * modifiers must stay.
     */
    public static final Creator<CourseCatalogEntity> CREATOR = new Creator<CourseCatalogEntity>() {
        @Override
        public CourseCatalogEntity createFromParcel(Parcel in) {
            return new CourseCatalogEntity(in);
        }

        @Override
        public CourseCatalogEntity[] newArray(int size) {
            return new CourseCatalogEntity[size];
        }
    };

    /**
     * dFlag and dType are adjacent ints, so passing them in swapped order compiles without error
     * and stores each value in the other field.
     */
    public CourseCatalogEntity(int dFlag, int dType, String dName, String dCatalogId, String id, long dUpdateTime) {
        this.dFlag = dFlag;
        this.dType = dType;
        this.dName = dName;
        this.dCatalogId = dCatalogId;
        this.id = id;
        this.dUpdateTime = dUpdateTime;
    }

    public CourseCatalogEntity() {
    }

    public int getdFlag() {
        return dFlag;
    }

    public void setdFlag(int dFlag) {
        this.dFlag = dFlag;
    }

    public int getdType() {
        return dType;
    }

    public void setdType(int dType) {
        this.dType = dType;
    }

    public String getdName() {
        return dName;
    }

    public void setdName(String dName) {
        this.dName = dName;
    }

    public String getdCatalogId() {
        return dCatalogId;
    }

    public void setdCatalogId(String dCatalogId) {
        this.dCatalogId = dCatalogId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getdUpdateTime() {
        return dUpdateTime;
    }

    public void setdUpdateTime(long dUpdateTime) {
        this.dUpdateTime = dUpdateTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field written here needs a read at the same position in the Parcel constructor, or
        // every read after it misaligns.
        dest.writeInt(dFlag);
        dest.writeInt(dType);
        dest.writeString(dName);
        dest.writeString(dCatalogId);
        dest.writeString(id);
        dest.writeLong(dUpdateTime);
    }

    public int getDFlag() {
        return dFlag;
    }

    public void setDFlag(int dFlag) {
        this.dFlag = dFlag;
    }

    public int getDType() {
        return dType;
    }

    public void setDType(int dType) {
        this.dType = dType;
    }

    public String getDName() {
        return dName;
    }

    public void setDName(String dName) {
        this.dName = dName;
    }

    public String getDCatalogId() {
        return dCatalogId;
    }

    public void setDCatalogId(String dCatalogId) {
        this.dCatalogId = dCatalogId;
    }

    public long getDUpdateTime() {
        return dUpdateTime;
    }

    public void setDUpdateTime(long dUpdateTime) {
        this.dUpdateTime = dUpdateTime;
    }

}

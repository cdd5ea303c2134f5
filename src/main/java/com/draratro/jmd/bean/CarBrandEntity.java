/*
 * Brand record that travels between Android components as a Parcelable and sorts by name.
 * writeToParcel and the Parcel constructor share one field order, while compareTo orders brands by
 * the letter keys that ChineseCharToEnUtils derives from dName. Every field except id has two
 * accessor pairs, such as getdType and getDType, that read and write the same field, so either
 * spelling changes the same value.
 */
package com.draratro.jmd.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalralio.common.utils.ChineseCharToEnUtils;

public class CarBrandEntity implements Parcelable, Comparable<CarBrandEntity> {

    int dType;
    String id;
    String dName;
    String dParentId;
    String dUpdateTime;
    int dFlag;//是否热门
    String dNameEn;
    String dBrandImg;

    public String getdBrandImg() {
        return dBrandImg;
    }

    public void setdBrandImg(String dBrandImg) {
        this.dBrandImg = dBrandImg;
    }

    /**
     * Reads an int, four strings, an int and two strings, matching writeToParcel one for one; this
     * order is the parcel format.
     */
    protected CarBrandEntity(Parcel in) {
        dType = in.readInt();
        id = in.readString();
        dName = in.readString();
        dParentId = in.readString();
        dUpdateTime = in.readString();
        dFlag = in.readInt();
        dNameEn = in.readString();
        dBrandImg = in.readString();
    }

    public static final Creator<CarBrandEntity> CREATOR = new Creator<CarBrandEntity>() {
        @Override
        public CarBrandEntity createFromParcel(Parcel in) {
            return new CarBrandEntity(in);
        }

        @Override
        public CarBrandEntity[] newArray(int size) {
            return new CarBrandEntity[size];
        }
    };

    /**
     * Argument order differs from the field and parcel order, because dFlag comes second, right
     * after dType. Both are ints, so swapping them compiles without error and stores each value in
     * the other field.
     */
    public CarBrandEntity(int dType, int dFlag, String id, String dName, String dParentId, String dUpdateTime,String dNameEn,String dBrandImg) {
        this.dType = dType;
        this.dFlag = dFlag;
        this.id = id;
        this.dName = dName;
        this.dParentId = dParentId;
        this.dUpdateTime = dUpdateTime;
        this.dNameEn = dNameEn;
        this.dBrandImg = dBrandImg;
    }

    public CarBrandEntity() {
    }

    public int getdType() {
        return dType;
    }

    public void setdType(int dType) {
        this.dType = dType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getdName() {
        return dName;
    }

    public void setdName(String dName) {
        this.dName = dName;
    }

    public String getdParentId() {
        return dParentId;
    }

    public void setdParentId(String dParentId) {
        this.dParentId = dParentId;
    }

    public String getdUpdateTime() {
        return dUpdateTime;
    }

    public void setdUpdateTime(String dUpdateTime) {
        this.dUpdateTime = dUpdateTime;
    }

    public int getdFlag() {
        return dFlag;
    }

    public void setdFlag(int dFlag) {
        this.dFlag = dFlag;
    }

    public String getdNameEn() {
        return dNameEn;
    }

    public void setdNameEn(String dNameEn) {
        this.dNameEn = dNameEn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this in step with the Parcel constructor: a new field needs its read at the same
        // position there, or every later read misaligns.
        dest.writeInt(dType);
        dest.writeString(id);
        dest.writeString(dName);
        dest.writeString(dParentId);
        dest.writeString(dUpdateTime);
        dest.writeInt(dFlag);
        dest.writeString(dNameEn);
        dest.writeString(dBrandImg);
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

    public String getDParentId() {
        return dParentId;
    }

    public void setDParentId(String dParentId) {
        this.dParentId = dParentId;
    }

    public String getDUpdateTime() {
        return dUpdateTime;
    }

    public void setDUpdateTime(String dUpdateTime) {
        this.dUpdateTime = dUpdateTime;
    }

    public int getDFlag() {
        return dFlag;
    }

    public void setDFlag(int dFlag) {
        this.dFlag = dFlag;
    }

    //重写compareTo方法
    @Override
    public int compareTo(CarBrandEntity another) {
        // Compares the keys that ChineseCharToEnUtils.getAllFirstLetter produces for the two dName
        // values, ignoring case, so keys "BM" and "bm" compare equal. another.getDName() reads the
        // same field as another.dName.
        return ChineseCharToEnUtils.getAllFirstLetter(dName).compareToIgnoreCase(ChineseCharToEnUtils.getAllFirstLetter(another.getDName()));
    }

    public String getDNameEn() {
        return dNameEn;
    }

    public void setDNameEn(String dNameEn) {
        this.dNameEn = dNameEn;
    }

    public String getDBrandImg() {
        return dBrandImg;
    }

    public void setDBrandImg(String dBrandImg) {
        this.dBrandImg = dBrandImg;
    }
}

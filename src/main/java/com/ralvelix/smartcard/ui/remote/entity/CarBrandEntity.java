/*
 * Represents one brand node for cars, motorcycles or their keys, with names in two languages, a
 * parent id for nesting, an update time, an image and an enabled flag. Parcelable support lets
 * instances travel in Android Intents and Bundles. writeToParcel writes the fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 * The fields are package-private, and each has two accessor pairs that differ only in
 * capitalisation.
 */
package com.ralvelix.smartcard.ui.remote.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CarBrandEntity implements Parcelable, Comparable<CarBrandEntity> {
    /** * 品牌ID * */
    String id;
    /** * 品牌中文名称 * */
    String dName;
    /***  品牌英文名称  **/
    String dNameEn;
    /**  0:汽车 1:摩托车 2:汽车钥匙，3摩托车钥匙 */
    int dType;
    /** * 父节点ID * */
    String dParentId;
    /** * 更新时间 * */
    String dUpdateTime;
    /**
     * dBrandImg has no comment of its own; it is a String carried through both constructors and
     * the parcel like the other fields.
     */
    String dBrandImg;

    /**
     * 品牌有效标志 0代表品牌未启用 1代表品牌已启用（被删除或修改标志，即0 或者1，如果为0，就不返回给我们接口）
     */
    int dFlag;

    public String getdBrandImg() {
        return dBrandImg;
    }

    public void setdBrandImg(String dBrandImg) {
        this.dBrandImg = dBrandImg;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: dType, id, dName,
     * dParentId, dUpdateTime, dFlag, dNameEn, dBrandImg. Adding or moving a field means changing
     * both methods together, or later values are read into the wrong fields.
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

    /**
     * The two ints come first and then the strings, which differs from the order the fields are
     * declared in, so check each position when calling this.
     */
    public CarBrandEntity(int dType, int dFlag, String id, String dName, String dParentId, String dUpdateTime,
                          String dNameEn, String dBrandImg) {
        super();
        this.dType = dType;
        this.dFlag = dFlag;
        this.id = id;
        this.dName = dName;
        this.dParentId = dParentId;
        this.dUpdateTime = dUpdateTime;
        this.dNameEn = dNameEn;
        this.dBrandImg = dBrandImg;
    }

    /**
     * Leaves every String null and sets dType and dFlag to 0, which by the field comments means
     * car type and a brand that is not enabled.
     */
    public CarBrandEntity() {
        super();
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


    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(dType);
        dest.writeString(id);
        dest.writeString(dName);
        dest.writeString(dParentId);
        dest.writeString(dUpdateTime);
        dest.writeInt(dFlag);
        dest.writeString(dNameEn);
        dest.writeString(dBrandImg);
    }

    /**
     * Android finds this public static CREATOR field by its name to rebuild the class from a
     * parcel, so its name and modifiers must stay as they are. newArray only allocates an array
     * filled with nulls.
     */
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
     * These capital-D accessors read and write the same fields as the lower-case getdType-style
     * ones above, so either pair can be used and the two never diverge.
     */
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


    @Override
    public int compareTo(CarBrandEntity carBrandEntity) {
        return 0;
    }
}

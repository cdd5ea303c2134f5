/*
 * Holds one course record as seven fields and lets Android pass it between components as a
 * Parcelable. writeToParcel flattens the fields in a fixed order, and CREATOR rebuilds an instance
 * by handing the Parcel to the protected constructor, which reads them back in that same order.
 * Two sets of accessors, such as getdName and getDName, read and write the same fields.
 */
package com.draratro.jmd.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CourseEntity implements Parcelable {

    /**
     * Fields are package-private, so classes in this package can read or change them without going
     * through the accessors.
     */
    int dFlag;
    String dName;
    String dCatalogId;
    String id;
    long dUpdateTime;
    String dClassId;
    String dDes;


    /**
     * Leaves every field at its Java default: 0 for dFlag and dUpdateTime, null for the strings.
     */
    public CourseEntity(){

    }

    /**
     * Reads must mirror writeToParcel exactly: an int, three strings, a long, then two strings.
     * Adding, removing or reordering a field on only one side shifts every later read, so
     * dUpdateTime would then be read from the wrong bytes.
     */
    protected CourseEntity(Parcel in) {
        dFlag = in.readInt();
        dName = in.readString();
        dCatalogId = in.readString();
        id = in.readString();
        dUpdateTime = in.readLong();
        dClassId = in.readString();
        dDes = in.readString();
    }

    public CourseEntity(int dFlag, String dName, String dCatalogId, String id, long dUpdateTime, String dClassId, String dDes) {
        this.dFlag = dFlag;
        this.dName = dName;
        this.dCatalogId = dCatalogId;
        this.id = id;
        this.dUpdateTime = dUpdateTime;
        this.dClassId = dClassId;
        this.dDes = dDes;
    }

    /**
     * The Android framework uses this to rebuild instances; newArray only allocates an array of
     * nulls of the requested size.
     */
    public static final Creator<CourseEntity> CREATOR = new Creator<CourseEntity>() {
        @Override
        public CourseEntity createFromParcel(Parcel in) {
            return new CourseEntity(in);
        }

        @Override
        public CourseEntity[] newArray(int size) {
            return new CourseEntity[size];
        }
    };

    public int getdFlag() {
        return dFlag;
    }

    public void setdFlag(int dFlag) {
        this.dFlag = dFlag;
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

    public String getdClassId() {
        return dClassId;
    }

    public void setdClassId(String dClassId) {
        this.dClassId = dClassId;
    }

    public String getdDes() {
        return dDes;
    }

    public void setdDes(String dDes) {
        this.dDes = dDes;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not used; Parcel writes a null string as a null marker, and it comes
     * back as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(dFlag);
        parcel.writeString(dName);
        parcel.writeString(dCatalogId);
        parcel.writeString(id);
        parcel.writeLong(dUpdateTime);
        parcel.writeString(dClassId);
        parcel.writeString(dDes);
    }


    /**
     * These capital-D accessors act on the same fields as the lowercase ones above, so a value set
     * through one form is read back through the other; id has only one getter and setter.
     */
    public int getDFlag() {
        return dFlag;
    }

    public void setDFlag(int DFlag) {
        this.dFlag = DFlag;
    }

    public String getDName() {
        return dName;
    }

    public void setDName(String DName) {
        this.dName = DName;
    }

    public String getDCatalogId() {
        return dCatalogId;
    }

    public void setDCatalogId(String DCatalogId) {
        this.dCatalogId = DCatalogId;
    }



    public long getDUpdateTime() {
        return dUpdateTime;
    }

    public void setDUpdateTime(long DUpdateTime) {
        this.dUpdateTime = DUpdateTime;
    }

    public String getDClassId() {
        return dClassId;
    }

    public void setDClassId(String DClassId) {
        this.dClassId = DClassId;
    }

    public String getDDes() {
        return dDes;
    }

    public void setDDes(String DDes) {
        this.dDes = DDes;
    }
}

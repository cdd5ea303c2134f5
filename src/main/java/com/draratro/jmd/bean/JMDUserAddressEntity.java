/*
 * Carries one saved address of a user and can be passed between Android components as a
 * Parcelable. writeToParcel flattens the fields in a fixed order, and the protected Parcel
 * constructor reads them back in that same order. CREATOR calls that constructor when the platform
 * rebuilds the object. Outside parcelling, the public no-argument constructor and the setters
 * build the object, and toString lists every field for logging.
 */
package com.draratro.jmd.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class JMDUserAddressEntity implements Parcelable {
    private String addId;
    private String uuid;
    private String adress;
    private String moblie;
    private String country;
    private String province;
    private String city;
    private String postalCode;
    private Integer isTop;
    private String name;

    /**
     * Leaves every field null until callers fill it through the setters.
     */
    public JMDUserAddressEntity() {
    }

    @Override
    public String toString() {
        return "JMDUserAddressEntity{" +
                "addId='" + addId + '\'' +
                ", uuid='" + uuid + '\'' +
                ", adress='" + adress + '\'' +
                ", moblie='" + moblie + '\'' +
                ", country='" + country + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", postalCode='" + postalCode + '\'' +
                ", isTop=" + isTop +
                ", name='" + name + '\'' +
                '}';
    }

    public String getAddId() {
        return addId;
    }

    public void setAddId(String addId) {
        this.addId = addId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getAdress() {
        return adress;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }

    public String getMoblie() {
        return moblie;
    }

    public void setMoblie(String moblie) {
        this.moblie = moblie;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public Integer getIsTop() {
        return isTop;
    }

    public void setIsTop(Integer isTop) {
        this.isTop = isTop;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the parcelled values are file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the reads in the Parcel constructor exactly. Adding,
        // removing or reordering a field on one side without the other shifts every later value.
        dest.writeString(this.addId);
        dest.writeString(this.uuid);
        dest.writeString(this.adress);
        dest.writeString(this.moblie);
        dest.writeString(this.country);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.postalCode);
        // Unboxing a null Integer into writeInt would throw, so a presence byte goes first. For
        // example, a null isTop writes only 0, while an isTop of 5 writes 1 and then 5.
        if (this.isTop == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.isTop);
        }
        dest.writeString(this.name);
    }

    protected JMDUserAddressEntity(Parcel in) {
        this.addId = in.readString();
        this.uuid = in.readString();
        this.adress = in.readString();
        this.moblie = in.readString();
        this.country = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.postalCode = in.readString();
        // Mirrors the presence byte: 0 restores null without reading an int, and any other value
        // reads the int that follows it.
        if (in.readByte() == 0) {
            this.isTop = null;
        } else {
            this.isTop = in.readInt();
        }
        this.name = in.readString();
    }

    public static final Parcelable.Creator<JMDUserAddressEntity> CREATOR = new Parcelable.Creator<JMDUserAddressEntity>() {
        @Override
        public JMDUserAddressEntity createFromParcel(Parcel source) {
            return new JMDUserAddressEntity(source);
        }

        @Override
        public JMDUserAddressEntity[] newArray(int size) {
            // Lets the platform allocate a typed array of the requested size, with every slot
            // starting as null.
            return new JMDUserAddressEntity[size];
        }
    };
}

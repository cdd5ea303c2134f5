/*
 * Holds one record of fourteen nullable strings, keyed by id, which RemoteEditEntityDao stores as
 * a row of the REMOTE_EDIT_ENTITY table and which can be passed between Android components as a
 * Parcelable. The field order is fixed throughout: the all-fields constructor, the Parcel
 * constructor and writeToParcel use it, and the DAO reads and binds columns in that same order.
 */
package com.ralvelix.smartcard.data;

import android.os.Parcel;
import android.os.Parcelable;

public class RemoteEditEntity implements Parcelable {
    /**
     * id is the DAO's primary key, and the table forbids a null id; every other field may be null.
     */
    private String id;
    private String rate;
    private String rateType;
    private String maikuan;
    private String time;
    private String chipType;
    private String key1Value;
    private String key2Value;
    private String key3Value;
    private String key4Value;
    private String key1RemoteData;
    private String key2RemoteData;
    private String key3RemoteData;
    private String key4RemoteData;

    /**
     * The parameter order matches the table columns, so RemoteEditEntityDao.readEntity passes
     * cursor values straight through; swapping two arguments here would silently swap those fields
     * on every load.
     */
    public RemoteEditEntity(String id, String rate, String rateType,
            String maikuan, String time, String chipType, String key1Value,
            String key2Value, String key3Value, String key4Value,
            String key1RemoteData, String key2RemoteData, String key3RemoteData,
            String key4RemoteData) {
        this.id = id;
        this.rate = rate;
        this.rateType = rateType;
        this.maikuan = maikuan;
        this.time = time;
        this.chipType = chipType;
        this.key1Value = key1Value;
        this.key2Value = key2Value;
        this.key3Value = key3Value;
        this.key4Value = key4Value;
        this.key1RemoteData = key1RemoteData;
        this.key2RemoteData = key2RemoteData;
        this.key3RemoteData = key3RemoteData;
        this.key4RemoteData = key4RemoteData;
    }

    /**
     * Leaves every field null; the fields are then filled through the setters.
     */
    public RemoteEditEntity() {
    }

    /**
     * Reads the strings back in exactly the order writeToParcel wrote them, since a Parcel carries
     * no field names; reading one out of place would shift every later field. Parcel.readString
     * returns null where a null was written, so null fields survive the round trip.
     */
    protected RemoteEditEntity(Parcel in) {
        id = in.readString();
        rate = in.readString();
        rateType = in.readString();
        maikuan = in.readString();
        time = in.readString();
        chipType = in.readString();
        key1Value = in.readString();
        key2Value = in.readString();
        key3Value = in.readString();
        key4Value = in.readString();
        key1RemoteData = in.readString();
        key2RemoteData = in.readString();
        key3RemoteData = in.readString();
        key4RemoteData = in.readString();
    }

    /**
     * Required by the Parcelable contract: createFromParcel rebuilds an entity through the Parcel
     * constructor, and newArray returns an array of the given size with every element null.
     */
    public static final Creator<RemoteEditEntity> CREATOR = new Creator<RemoteEditEntity>() {
        @Override
        public RemoteEditEntity createFromParcel(Parcel in) {
            return new RemoteEditEntity(in);
        }

        @Override
        public RemoteEditEntity[] newArray(int size) {
            return new RemoteEditEntity[size];
        }
    };

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRate() {
        return this.rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getRateType() {
        return this.rateType;
    }

    public void setRateType(String rateType) {
        this.rateType = rateType;
    }

    public String getMaikuan() {
        return this.maikuan;
    }

    public void setMaikuan(String maikuan) {
        this.maikuan = maikuan;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getChipType() {
        return this.chipType;
    }

    public void setChipType(String chipType) {
        this.chipType = chipType;
    }

    public String getKey1Value() {
        return this.key1Value;
    }

    public void setKey1Value(String key1Value) {
        this.key1Value = key1Value;
    }

    public String getKey2Value() {
        return this.key2Value;
    }

    public void setKey2Value(String key2Value) {
        this.key2Value = key2Value;
    }

    public String getKey3Value() {
        return this.key3Value;
    }

    public void setKey3Value(String key3Value) {
        this.key3Value = key3Value;
    }

    public String getKey4Value() {
        return this.key4Value;
    }

    public void setKey4Value(String key4Value) {
        this.key4Value = key4Value;
    }

    public String getKey1RemoteData() {
        return this.key1RemoteData;
    }

    public void setKey1RemoteData(String key1RemoteData) {
        this.key1RemoteData = key1RemoteData;
    }

    public String getKey2RemoteData() {
        return this.key2RemoteData;
    }

    public void setKey2RemoteData(String key2RemoteData) {
        this.key2RemoteData = key2RemoteData;
    }

    public String getKey3RemoteData() {
        return this.key3RemoteData;
    }

    public void setKey3RemoteData(String key3RemoteData) {
        this.key3RemoteData = key3RemoteData;
    }

    public String getKey4RemoteData() {
        return this.key4RemoteData;
    }

    public void setKey4RemoteData(String key4RemoteData) {
        this.key4RemoteData = key4RemoteData;
    }

    /**
     * Returns 0 because the entity holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fourteen fields in the same order the Parcel constructor reads them; flags is not
     * used. A new field must be added at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(rate);
        dest.writeString(rateType);
        dest.writeString(maikuan);
        dest.writeString(time);
        dest.writeString(chipType);
        dest.writeString(key1Value);
        dest.writeString(key2Value);
        dest.writeString(key3Value);
        dest.writeString(key4Value);
        dest.writeString(key1RemoteData);
        dest.writeString(key2RemoteData);
        dest.writeString(key3RemoteData);
        dest.writeString(key4RemoteData);
    }
}

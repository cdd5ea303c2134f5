/*
 * Holds one product record as plain fields and implements Android's Parcelable so that instances
 * can be passed through a Parcel. writeToParcel writes the twelve fields in one fixed order, and
 * the protected Parcel constructor reads them back in that same order. CREATOR links the two by
 * calling that constructor. The getters and setters only read and write the fields, with no
 * checks.
 */
package com.draratro.jmd.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductEntity implements Parcelable {

    String txt;
    String price;
    String model;
    String id;
    long time;
    int visit;
    String lang;
    String title;
    String clazz;
    String brand;
    String picture;
    int states;


    /**
     * Parcel data carries no field names, so these reads must match writeToParcel exactly in order
     * and type. Adding, removing or reordering a field on only one side makes every later value
     * come back wrong.
     */
    protected ProductEntity(Parcel in) {
        txt = in.readString();
        price = in.readString();
        model = in.readString();
        id = in.readString();
        time = in.readLong();
        visit = in.readInt();
        lang = in.readString();
        title = in.readString();
        clazz = in.readString();
        brand = in.readString();
        picture = in.readString();
        states = in.readInt();
    }

    /**
     * Sets every field directly with no validation, so null strings and zero or negative numbers
     * are stored as given.
     */
    public ProductEntity(String txt, String price, String model, String id, long time, int visit, String lang, String title, String clazz, String brand, String picture, int states) {
        this.txt = txt;
        this.price = price;
        this.model = model;
        this.id = id;
        this.time = time;
        this.visit = visit;
        this.lang = lang;
        this.title = title;
        this.clazz = clazz;
        this.brand = brand;
        this.picture = picture;
        this.states = states;
    }

    /**
     * Leaves every string null and time, visit and states at zero. Parcel's writeString and
     * readString carry null through, so an empty entity still round-trips.
     */
    public ProductEntity() {

    }

    public String getBrand() {
        return brand;
    }

    public String getClazz() {
        return clazz;
    }

    public String getId() {
        return id;
    }

    public String getLang() {
        return lang;
    }

    public String getModel() {
        return model;
    }

    public String getPicture() {
        return picture;
    }

    public String getPrice() {
        return price;
    }

    public int getStates() {
        return states;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getTxt() {
        return txt;
    }

    public int getVisit() {
        return visit;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setClazz(String clazz) {
        this.clazz = clazz;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStates(int states) {
        this.states = states;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public void setVisit(int visit) {
        this.visit = visit;
    }

    /**
     * Zero means the parcelled contents hold no file descriptors, which fits because only strings,
     * one long and ints are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument i is not read, so the output is the same for every flag value. This order
     * is the one the Parcel constructor depends on.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(txt);
        parcel.writeString(price);
        parcel.writeString(model);
        parcel.writeString(id);
        parcel.writeLong(time);
        parcel.writeInt(visit);
        parcel.writeString(lang);
        parcel.writeString(title);
        parcel.writeString(clazz);
        parcel.writeString(brand);
        parcel.writeString(picture);
        parcel.writeInt(states);
    }

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds the object, so
     * the field must keep that name. newArray returns an array of nulls that the caller fills in.
     */
    public static final Parcelable.Creator<ProductEntity> CREATOR = new Parcelable.Creator<ProductEntity>() {


        @Override
        public ProductEntity createFromParcel(Parcel in) {
            return new ProductEntity(in);
        }

        @Override
        public ProductEntity[] newArray(int size) {
            return new ProductEntity[size];
        }
    };
}

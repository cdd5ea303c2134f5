/*
 * Holds one file entry, a start address and a URL, both kept as strings, and lets lists of them
 * travel inside a Parcel, as RemoteControlEntity does with its file list.
 */
package com.draratro.jmd.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RemoteFileEntity implements Parcelable {

    /**
     * startAddress : 600
     * url : /uploads/201808/8cf8a02392f7a43137814b307f828bd0.hex
     */

    String startAddress;
    String url;


    /**
     * Reads startAddress then url, the same order writeToParcel writes them; swapping either side
     * swaps the two values.
     */
    protected RemoteFileEntity(Parcel in) {
        startAddress = in.readString();
        url = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(startAddress);
        dest.writeString(url);
    }

    /**
     * Used by createTypedArrayList on the reading side to rebuild each list element.
     */
    public static final Creator<RemoteFileEntity> CREATOR = new Creator<RemoteFileEntity>() {
        @Override
        public RemoteFileEntity createFromParcel(Parcel in) {
            return new RemoteFileEntity(in);
        }

        @Override
        public RemoteFileEntity[] newArray(int size) {
            return new RemoteFileEntity[size];
        }
    };

    public RemoteFileEntity() {
    }

    public RemoteFileEntity(String startAddress, String url, String string_one) {
        this.startAddress = startAddress;
        this.url = url;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

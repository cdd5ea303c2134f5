/*
 * Parcelable record of eight agent fields that can be passed between Android components.
 * writeToParcel flattens the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. The no-argument constructor plus the setters is the
 * other way to fill it.
 */
package com.draratro.jmd.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AgentDetailEntity implements Parcelable {

    String area;
    long rTime;
    int dState;
    String agentId;
    String alibbId;
    String phone;
    String nameZh;
    String userName;

    public AgentDetailEntity() {

    }

    /**
     * Reads must follow writeToParcel's sequence exactly: a string, a long, an int, then five
     * strings. Swapping two reads would put one field's data into another or misread its type.
     */
    protected AgentDetailEntity(Parcel in) {
        area = in.readString();
        rTime = in.readLong();
        dState = in.readInt();
        agentId = in.readString();
        alibbId = in.readString();
        phone = in.readString();
        nameZh = in.readString();
        userName = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<AgentDetailEntity> CREATOR = new Creator<AgentDetailEntity>() {
        @Override
        public AgentDetailEntity createFromParcel(Parcel in) {
            return new AgentDetailEntity(in);
        }

        @Override
        public AgentDetailEntity[] newArray(int size) {
            return new AgentDetailEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added here needs a matching read at the same position in the Parcel
        // constructor.
        dest.writeString(area);
        dest.writeLong(rTime);
        dest.writeInt(dState);
        dest.writeString(agentId);
        dest.writeString(alibbId);
        dest.writeString(phone);
        dest.writeString(nameZh);
        dest.writeString(userName);
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public long getrTime() {
        return rTime;
    }

    public void setrTime(long rTime) {
        this.rTime = rTime;
    }

    public int getdState() {
        return dState;
    }

    public void setdState(int dState) {
        this.dState = dState;
    }

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getAlibbId() {
        return alibbId;
    }

    public void setAlibbId(String alibbId) {
        this.alibbId = alibbId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNameZh() {
        return nameZh;
    }

    public void setNameZh(String nameZh) {
        this.nameZh = nameZh;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

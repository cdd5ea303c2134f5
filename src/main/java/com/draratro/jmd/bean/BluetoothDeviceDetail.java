/*
 * Keeps one scanned Bluetooth device's address, name and signal strength, plus extra record fields
 * such as remark, user id and status. Entries built from a BluetoothDevice copy its address and
 * name. setDetail later refreshes the name and signal without touching the address, and getName
 * returns an empty string instead of a null name.
 */
package com.draratro.jmd.bean;

import android.bluetooth.BluetoothDevice;

/**
 * 存储检索到的蓝牙设备信息
 */

public class BluetoothDeviceDetail {
    /**
     * address, name, tv_remark and userId start as empty strings, so the no-argument constructor
     * leaves them non-null. The private string fields start as null.
     */
    public String address = "";
    public String name = "";
    public int rssi;//强度
    public String tv_remark = "";
    public String userId = "";
    private String dnaInfo;
    private String handlybabyCode;
    private String dDate;
    private String status;
    private String time;

    /**
     * device must be non-null. Its getName result may be null, which getName below turns into an
     * empty string.
     */
    public BluetoothDeviceDetail(BluetoothDevice device, int rssi) {
        this.address = device.getAddress();
        this.name = device.getName();
        this.rssi = rssi;
    }

    public String getAddress() {
        return address;
    }

    /**
     * getDDate and getdDate read the same dDate field, as do setDDate and setdDate, so either pair
     * may be used.
     */
    public String getDDate() {
        return dDate;
    }

    public String getDnaInfo() {
        return dnaInfo;
    }

    public String getHandlybabyCode() {
        return handlybabyCode;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public int getRssi() {
        return rssi;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getTv_remark() {
        return tv_remark;
    }

    public String getUserId() {
        return userId;
    }

    public String getdDate() {
        return dDate;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDDate(String dDate) {
        this.dDate = dDate;
    }

    /**
     * Updates only name and rssi. address keeps the value it was given earlier.
     */
    public void setDetail(BluetoothDevice device, int rssi) {
        name = device.getName();
        this.rssi = rssi;
    }

    public void setDnaInfo(String dnaInfo) {
        this.dnaInfo = dnaInfo;
    }

    public void setHandlybabyCode(String handlybabyCode) {
        this.handlybabyCode = handlybabyCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTv_remark(String tv_remark) {
        this.tv_remark = tv_remark;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setdDate(String dDate) {
        this.dDate = dDate;
    }


    public BluetoothDeviceDetail(String address1, String name1, int rssi1) {
        this.address = address1;
        this.name = name1;
        this.rssi = rssi1;
    }

    /**
     * Fills every field from the arguments, storing null for any the caller passes as null.
     * getName still maps a null name to an empty string.
     */
    public BluetoothDeviceDetail(String address1, String name1, int rssi1, String tv_remark1, String userId1, String dnaInfo1, String handlybabyCode1, String dDate1, String status1, String time1) {
        this.address = address1;
        this.name = name1;
        this.rssi = rssi1;
        this.tv_remark = tv_remark1;
        this.userId = userId1;
        this.dnaInfo = dnaInfo1;
        this.handlybabyCode = handlybabyCode1;
        this.dDate = dDate1;
        this.status = status1;
        this.time = time1;
    }
    public  BluetoothDeviceDetail(){}
}

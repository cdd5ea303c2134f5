/*
 * Carries one device record in twelve private fields and has no logic. Each field has one getter
 * and one setter that store and return the value unchanged.
 */
package com.draratro.jmd.bean;

public class Device2 {

    /**
     * Until set, the int and long fields read 0 and the string fields read null, so a 0 from
     * getAgentId or getRTiem cannot tell an unset value from a real zero.
     */
    private int id;
    private String devid;
    private int dStrat;
    private String dna;
    private String bluetoothMac;
    private String langVersion;
    /**
     * rTiem and rTiemShipment are raw longs; nothing here converts or checks their unit.
     */
    private long rTiem;
    private long rTiemShipment;
    private int agentId;
    private String dData;
    private String dDataShipment;
    private String uuid;

    public void setDevid(String devid) {
        this.devid = devid;
    }

    public String getDevid() {
        return devid;
    }

    /**
     * Accessor names capitalise the letter after the get or set prefix, as in setRTiem and
     * getDStrat, instead of following the field's lowercase spelling.
     */
    public void setRTiem(long rTiem) {
        this.rTiem = rTiem;
    }

    public long getRTiem() {
        return rTiem;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public int getAgentId() {
        return agentId;
    }

    public void setDna(String dna) {
        this.dna = dna;
    }

    public String getDna() {
        return dna;
    }

    public void setBluetoothMac(String bluetoothMac) {
        this.bluetoothMac = bluetoothMac;
    }

    public String getBluetoothMac() {
        return bluetoothMac;
    }


    public void setDDataShipment(String dDataShipment) {
        this.dDataShipment = dDataShipment;
    }

    public String getDDataShipment() {
        return dDataShipment;
    }

    public void setLangVersion(String langVersion) {
        this.langVersion = langVersion;
    }



    public String getLangVersion() {
        return langVersion;
    }

    public void setRTiemShipment(long rTiemShipment) {
        this.rTiemShipment = rTiemShipment;
    }

    public long getRTiemShipment() {
        return rTiemShipment;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setDStrat(int dStrat) {
        this.dStrat = dStrat;
    }

    public int getDStrat() {
        return dStrat;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setDData(String dData) {
        this.dData = dData;
    }

    public String getDData() {
        return dData;
    }
}

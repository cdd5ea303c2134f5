/*
 * Plain data holder for one config entry: key name, remark, numeric id, update time and text
 * content, with a getter and setter per field and no other logic.
 */
package com.draratro.jmd.bean;

/**
 * Local Api config
 */

public class ApiConfigE {


    /**
     * keyName : OBD
     * contenRemarks : OBD
     * id : 1
     * upTime : 1493372559000
     * contenTxt :
     * <p>
     * <p>
     * keyName : XLX
     * contenRemarks : XLX
     * id : 2
     * upTime : 1494061427000
     * contenTxt :
     * <p>
     */

    private String keyName;
    /**
     * The string fields are not initialised, so they read as null until a setter or a deserializer
     * fills them.
     */
    private String contenRemarks;
    private int id;
    /**
     * Kept as a long. The sample values in the class comment have thirteen digits, which is too
     * many for an int.
     */
    private long upTime;
    private String contenTxt;

    public String getContenRemarks() {
        return contenRemarks;
    }

    public String getContenTxt() {
        return contenTxt;
    }

    public int getId() {
        return id;
    }

    public String getKeyName() {
        return keyName;
    }

    public long getUpTime() {
        return upTime;
    }

    public void setContenRemarks(String contenRemarks) {
        this.contenRemarks = contenRemarks;
    }

    public void setContenTxt(String contenTxt) {
        this.contenTxt = contenTxt;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public void setUpTime(long upTime) {
        this.upTime = upTime;
    }
}

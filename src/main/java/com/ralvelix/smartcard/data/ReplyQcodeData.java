/*
 * Holds one reply made of an error code, a chip id, a device id and eight raw data strings, all
 * set and read without checks. toString renders the object as JSON through Gson.
 */
package com.ralvelix.smartcard.data;

import com.google.gson.Gson;

public class ReplyQcodeData {
    /**
     * errocode is a String here, while JsonRootBean keeps its errocode as an int.
     */
    private String errocode;
    private String chipId;
    private String deviceId;
    /**
     * The eight raw data fields are independent; nothing here requires them to be filled in order.
     */
    private String rawData1;
    private String rawData2;
    private String rawData3;
    private String rawData4;
    private String rawData5;
    private String rawData6;
    private String rawData7;
    private String rawData8;
    public void setErrocode(String errocode){
        this.errocode = errocode;
    }
    public String getErrocode(){
        return this.errocode;
    }
    public void setChipId(String chipId){
        this.chipId = chipId;
    }
    public String getChipId(){
        return this.chipId;
    }
    public void setDeviceId(String deviceId){
        this.deviceId = deviceId;
    }
    public String getDeviceId(){
        return this.deviceId;
    }
    public void setRawData1(String rawData1){
        this.rawData1 = rawData1;
    }
    public String getRawData1(){
        return this.rawData1;
    }
    public void setRawData2(String rawData2){
        this.rawData2 = rawData2;
    }
    public String getRawData2(){
        return this.rawData2;
    }
    public void setRawData3(String rawData3){
        this.rawData3 = rawData3;
    }
    public String getRawData3(){
        return this.rawData3;
    }
    public void setRawData4(String rawData4){
        this.rawData4 = rawData4;
    }
    public String getRawData4(){
        return this.rawData4;
    }
    public void setRawData5(String rawData5){
        this.rawData5 = rawData5;
    }
    public String getRawData5(){
        return this.rawData5;
    }
    public void setRawData6(String rawData6){
        this.rawData6 = rawData6;
    }
    public String getRawData6(){
        return this.rawData6;
    }
    public void setRawData7(String rawData7){
        this.rawData7 = rawData7;
    }
    public String getRawData7(){
        return this.rawData7;
    }
    public void setRawData8(String rawData8){
        this.rawData8 = rawData8;
    }
    public String getRawData8(){
        return this.rawData8;
    }

    /**
     * Builds a new Gson on each call and serializes this object's fields under their Java names.
     * Gson's default configuration leaves out null fields, so with only chipId set to "A" the
     * result is {"chipId":"A"}; nothing is cached between calls.
     */
    @Override
    public String toString() {
        Gson gson = new Gson();
        String json = gson.toJson(this);
        return json;
    }


}

/*
 * Result object returned by QcodeData_API_RestController.inputPost. On failure only errocode is
 * set; on success every field holds uppercase hex text, and toString renders the whole object as
 * JSON with Gson.
 */
package com.ralvelix.smartcard.ui.scan;

import com.google.gson.Gson;

public class ReplyQcodeData {
    /**
     * inputPost sets "-4" for a missing or misplaced header, "-3" for an odd hex length, "-2" for
     * a wrong byte count, and "0" once all checks pass.
     */
    private String errocode;// 0: 成功, !=0失败

    /**
     * Eight hex characters from decrypted bytes 12-15.
     */
    private String chipId;
    /**
     * Twenty-four hex characters from decrypted bytes 0-11.
     */
    private String deviceId;
    /**
     * Each rawData field is 26 hex characters cut from one 14-byte record, in record order 1 to 8.
     */
    private String rawData1;
    private String rawData2;
    private String rawData3;
    private String rawData4;
    private String rawData5;
    private String rawData6;
    private String rawData7;
    private String rawData8;



    public String getErrocode() {
        return errocode;
    }

    public void setErrocode(String errocode) {
        this.errocode = errocode;
    }

    public String getChipId() {
        return chipId;
    }

    public void setChipId(String chipId) {
        this.chipId = chipId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getRawData1() {
        return rawData1;
    }

    public void setRawData1(String rawData1) {
        this.rawData1 = rawData1;
    }

    public String getRawData2() {
        return rawData2;
    }

    public void setRawData2(String rawData2) {
        this.rawData2 = rawData2;
    }

    public String getRawData3() {
        return rawData3;
    }

    public void setRawData3(String rawData3) {
        this.rawData3 = rawData3;
    }

    public String getRawData4() {
        return rawData4;
    }

    public void setRawData4(String rawData4) {
        this.rawData4 = rawData4;
    }

    public String getRawData5() {
        return rawData5;
    }

    public void setRawData5(String rawData5) {
        this.rawData5 = rawData5;
    }

    public String getRawData6() {
        return rawData6;
    }

    public void setRawData6(String rawData6) {
        this.rawData6 = rawData6;
    }

    public String getRawData7() {
        return rawData7;
    }

    public void setRawData7(String rawData7) {
        this.rawData7 = rawData7;
    }

    public String getRawData8() {
        return rawData8;
    }

    public void setRawData8(String rawData8) {
        this.rawData8 = rawData8;
    }


    /**
     * Gson leaves out null fields by default, so a failed reply prints only the error code.
     */
    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}

/*
 * Holds fourteen string values as a plain mutable bean. Every field starts as null, each setter
 * overwrites one field with no check or conversion, and each getter returns it unchanged. No
 * method reads another field, so values can be set in any order or combination. Counts and times
 * such as queuenumber and startTime are kept as text, so any parsing is left to the caller.
 */
package com.draratro.jmd.utils;

public class ReplyInputQuinings48 {

    private String deviceid;	//	设备ID
    private String rawdata;	//	poor Test的原始数据
    private String chipid;//芯片id
    private String status;
    private String calcMode;
    private String methodVersion;
    private String chipData;
    private String remarks;
    private String startTime;
    /**
     * The underscore carries into getCalculation_results and setCalculation_results, so under
     * JavaBean naming the property is calculation_results, not a camel-case form. Renaming the
     * field or its accessors changes that property name for anything that maps beans by accessor
     * names.
     */
    private String calculation_results;
    /**
     * queuenumber and queueallnumber are independent strings, and nothing here ties one to the
     * other or keeps the first within the second.
     */
    private String queuenumber;
    private String queueallnumber;
    private String finishQueueTime;
    private String submission;

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getRawdata() {
        return rawdata;
    }

    public void setRawdata(String rawdata) {
        this.rawdata = rawdata;
    }

    public String getChipid() {
        return chipid;
    }

    public void setChipid(String chipid) {
        this.chipid = chipid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSubmission() {
        return submission;
    }

    public void setSubmission(String submission) {
        this.submission = submission;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getCalculation_results() {
        return calculation_results;
    }

    public void setCalculation_results(String calculation_results) {
        this.calculation_results = calculation_results;
    }

    public String getQueuenumber() {
        return queuenumber;
    }

    public void setQueuenumber(String queuenumber) {
        this.queuenumber = queuenumber;
    }

    public String getQueueallnumber() {
        return queueallnumber;
    }

    public void setQueueallnumber(String queueallnumber) {
        this.queueallnumber = queueallnumber;
    }

    public String getFinishQueueTime() {
        return finishQueueTime;
    }

    public void setFinishQueueTime(String finishQueueTime) {
        this.finishQueueTime = finishQueueTime;
    }

    public String getMethodVersion() {
        return methodVersion;
    }

    public void setMethodVersion(String methodVersion) {
        this.methodVersion = methodVersion;
    }

    public String getCalcMode() {
        return calcMode;
    }

    public void setCalcMode(String calcMode) {
        this.calcMode = calcMode;
    }

    public String getChipData() {
        return chipData;
    }

    public void setChipData(String chipData) {
        this.chipData = chipData;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}

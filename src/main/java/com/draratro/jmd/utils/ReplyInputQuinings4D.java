/*
 * A plain mutable bean of nine string values. All fields start as null, each setter stores its
 * argument unchanged, and no call depends on another.
 */
package com.draratro.jmd.utils;

public class ReplyInputQuinings4D {

    private String chipid;
    private String status;
    private String submission;
    /**
     * This field is startTimer, while ReplyInputQuinings48 uses startTime, so copying values
     * between the two classes by property name leaves this one unmatched.
     */
    private String startTimer;
    private String calcType;
    private String methodVersion;
    private String deviceType;
    private String chipData;
    private String remarks;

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

    public String getStartTimer() {
        return startTimer;
    }

    public void setStartTimer(String startTimer) {
        this.startTimer = startTimer;
    }

    public String getCalcType() {
        return calcType;
    }

    /**
     * The parameter is spelled calctype but is stored in calcType, so the bean property stays
     * calcType.
     */
    public void setCalcType(String calctype) {
        this.calcType = calctype;
    }

    public String getMethodVersion() {
        return methodVersion;
    }

    public void setMethodVersion(String methodVersion) {
        this.methodVersion = methodVersion;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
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

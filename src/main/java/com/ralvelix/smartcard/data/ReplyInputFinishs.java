/*
 * Carries one finished queue entry: queue number, status, chip id, submission, key96, encrypted
 * data, start and end timer strings, finish time and a success flag. All are set and read through
 * plain accessors with no checks or conversion.
 */
package com.ralvelix.smartcard.data;

public class ReplyInputFinishs {
    private String queuenumber;
    private String status;
    private String chipId;
    private String submission;
    private String key96;
    private String encryptedData;
    /**
     * The capitalised fields StartTimer and EndTimer are written only by setStartTimer and
     * setEndTimer.
     */
    private String StartTimer;
    private String EndTimer;
    private String finishQueueTime;
    /**
     * Starts as true, so an entry counts as successful unless setSusseceful changes it; being a
     * boxed Boolean it can also be set to null, and a caller that unboxes it then gets a
     * NullPointerException.
     */
    private Boolean isSusseceful=true;
    public Boolean getSusseceful() {
        return isSusseceful;
    }

    public void setSusseceful(Boolean susseceful) {
        isSusseceful = susseceful;
    }
    public String getFinishQueueTime() {
        return finishQueueTime;
    }

    public void setFinishQueueTime(String finishQueueTime) {
        this.finishQueueTime = finishQueueTime;
    }

    public void setStatus(String status) {
        this.status=status;
    }

    public String getStatus() {
        return status;
    }

    public void setQueuenumber(String queuenumber) {
        this.queuenumber=queuenumber;
    }

    public String getQueuenumber() {
        return queuenumber;
    }

    public void setChipId(String chipid) {
        this.chipId=chipid;
    }

    public String getChipId() {
        return chipId;
    }

    public void setSubmission(String submission) {
        this.submission=submission;
    }

    public String getSubmission() {
        return submission;
    }

    public void setKey96(String key96) {
        this.key96=key96;
    }

    public String getKey96() {
        return key96;
    }

    public void setEncryptedData(String encryptedData) {
        this.encryptedData=encryptedData;
    }

    public String getEncryptedData() {
        return encryptedData;
    }

    public void setStartTimer(String startTimer) {
        StartTimer=startTimer;
    }

    public String getStartTimer() {
        return StartTimer;
    }

    public void setEndTimer(String endTimer) {
        EndTimer=endTimer;
    }

    public String getEndTimer() {
        return EndTimer;
    }


}

/*
 * Carries one queued entry through plain getters and setters: chip id, queue number, total queue
 * count, status, submission and finish time, all as strings, plus a success flag.
 */
package com.ralvelix.smartcard.data;

public class ReplyInputQuinings {
    private String chipid;
    private String queuenumber;
    private String status;
    /**
     * queuenumber and queueallnumber are strings, so comparing them as numbers requires parsing
     * them first.
     */
    private String queueallnumber;
    private String submission;
    private String finishQueueTime;
    /**
     * Defaults to true; the boxed Boolean may also be set to null, which fails when unboxed.
     */
    private Boolean isSusseceful=true;
    public String getFinishQueueTime() {
        return finishQueueTime;
    }

    public void setFinishQueueTime(String finishQueueTime) {
        this.finishQueueTime = finishQueueTime;
    }

    public Boolean getSusseceful() {
        return isSusseceful;
    }//是否操作成功

    public void setSusseceful(Boolean susseceful) {
        isSusseceful = susseceful;
    }
    public void setChipid(String chipid) {
        this.chipid=chipid;
    }

    public String getChipid() {
        return chipid;
    }

    public void setStatus(String status) {
        this.status=status;
    }

    public String getStatus() {
        return status;
    }

    public void setSubmission(String submission) {
        this.submission=submission;
    }

    public String getSubmission() {
        return submission;
    }

    public void setQueuenumber(String queuenumber) {
        this.queuenumber=queuenumber;
    }

    public String getQueuenumber() {
        return queuenumber;
    }

    public void setQueueallnumber(String queueallnumber) {
        this.queueallnumber=queueallnumber;
    }

    public String getQueueallnumber() {
        return queueallnumber;
    }

}

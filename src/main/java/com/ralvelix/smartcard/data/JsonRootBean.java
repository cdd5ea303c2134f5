/*
 * Plain holder for one reply: a finish time string, two integer counters and two lists of queue
 * entries, one of ReplyInputQuinings and one of ReplyInputFinishs, each reached through a matching
 * getter and setter.
 */
package com.ralvelix.smartcard.data;

import java.util.List;

public class JsonRootBean{
    private String finishAllQuinngsTime;
    /**
     * The int fields read as 0 until they are set, and both lists stay null until a setter
     * supplies them; the getters return the stored list itself, so changes made through it show up
     * in this object.
     */
    private int nowQuinngsNumber;
    private int errocode;
    private List<ReplyInputQuinings> replyInputQuinings;
    private List<ReplyInputFinishs> replyInputFinishs;
    public void setFinishAllQuinngsTime(String finishAllQuinngsTime){
        this.finishAllQuinngsTime = finishAllQuinngsTime;
    }
    public String getFinishAllQuinngsTime(){
        return this.finishAllQuinngsTime;
    }
    public void setNowQuinngsNumber(int nowQuinngsNumber){
        this.nowQuinngsNumber = nowQuinngsNumber;
    }
    public int getNowQuinngsNumber(){
        return this.nowQuinngsNumber;
    }
    public void setErrocode(int errocode){
        this.errocode = errocode;
    }
    public int getErrocode(){
        return this.errocode;
    }
    public void setReplyInputQuinings(List<ReplyInputQuinings> replyInputQuinings){
        this.replyInputQuinings = replyInputQuinings;
    }
    public List<ReplyInputQuinings> getReplyInputQuinings(){
        return this.replyInputQuinings;
    }
    public void setReplyInputFinishs(List<ReplyInputFinishs> replyInputFinishs){
        this.replyInputFinishs = replyInputFinishs;
    }
    public List<ReplyInputFinishs> getReplyInputFinishs(){
        return this.replyInputFinishs;
    }


}

/*
 * Plain bean for a response with an int error code, queuing and finished record lists, a queue
 * count, a finish time, tips and paging data. Every field has a getter and setter, and toString
 * renders the lists as JSON.
 */
package com.draratro.jmd.utils;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class JsonRootBean {
    /**
     * An int here, while JsonRootBean46 and JsonRootBean48 hold errocode as a String.
     */
    private int errocode;
    /**
     * Element types are ReplyInputQuinings and ReplyInputFinishs; the 46 and 48 variants pair a
     * similar layout with their own element types.
     */
    private List<ReplyInputQuinings> replyInputQuinings;
    private List<ReplyInputFinishs> replyInputFinishs;
    private int nowQuinngsNumber;
    /**
     * A String here, but an int in the 46 and 48 variants.
     */
    private String finishAllQuinngsTime;
    private String tips;
    private PageEntity pageLimits;
    private String erroinfo;

    public String getErroinfo() {
        return erroinfo;
    }

    public void setErroinfo(String erroinfo) {
        this.erroinfo = erroinfo;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public PageEntity getPageLimits() {
        return pageLimits;
    }

    public void setPageLimits(PageEntity pageLimits) {
        this.pageLimits = pageLimits;
    }

    public String getFinishAllQuinngsTime() {
        return finishAllQuinngsTime;
    }

    public void setFinishAllQuinngsTime(String finishAllQuinngsTime) {
        this.finishAllQuinngsTime = finishAllQuinngsTime;
    }

    public int getNowQuinngsNumber() {
        return nowQuinngsNumber;
    }

    public void setNowQuinngsNumber(int nowQuinngsNumber) {
        this.nowQuinngsNumber = nowQuinngsNumber;
    }

    public void setErrocode(int errocode) {
        this.errocode = errocode;
    }

    public int getErrocode() {
        return errocode;
    }

    public void setReplyInputQuinings(List<ReplyInputQuinings> replyInputQuinings) {
        this.replyInputQuinings = replyInputQuinings;
    }

    public List<ReplyInputQuinings> getReplyInputQuinings() {
        return replyInputQuinings;
    }

    public void setReplyInputFinishs(List<ReplyInputFinishs> replyInputFinishs) {
        this.replyInputFinishs = replyInputFinishs;
    }

    public List<ReplyInputFinishs> getReplyInputFinishs() {
        return replyInputFinishs;
    }

    /**
     * The lists go through fastjson so their elements print as JSON rather than as default object
     * strings; pageLimits uses its own toString, and erroinfo is not included.
     */
    @Override
    public String toString() {
        return "JsonRootBean{" +
                "errocode=" + errocode +
                ", replyInputQuinings=" + JSON.toJSONString(replyInputQuinings) +
                ", replyInputFinishs=" + JSON.toJSONString(replyInputFinishs) +
                ", nowQuinngsNumber=" + nowQuinngsNumber +
                ", finishAllQuinngsTime='" + finishAllQuinngsTime + '\'' +
                ", tips='" + tips + '\'' +
                ", pageLimits=" + pageLimits +
                '}';
    }
}

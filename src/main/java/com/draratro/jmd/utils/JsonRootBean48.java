/*
 * Bean shaped like JsonRootBean46 without the total finish count; its list properties are named
 * replyInputQuinings and replyInputFinishs and hold the 48 element types. Every field has a plain
 * getter and setter.
 */
package com.draratro.jmd.utils;

import java.util.List;

public class JsonRootBean48 {
    /**
     * A String, as in JsonRootBean46 but not the int in JsonRootBean.
     */
    private String errocode;
    private String erroinfo;
    private int nowQuinngsNumber;
    /**
     * An int here, while JsonRootBean stores it as a String.
     */
    private int finishAllQuinngsTime;
    private PageEntity pageLimits;
    /**
     * Same property names as JsonRootBean's lists, but typed with ReplyInputQuinings48 and
     * ReplyInputFinishs48.
     */
    private List<ReplyInputQuinings48> replyInputQuinings;
    private List<ReplyInputFinishs48> replyInputFinishs;
    private String tips;

    public String getErrocode() {
        return errocode;
    }

    public void setErrocode(String errocode) {
        this.errocode = errocode;
    }

    public String getErroinfo() {
        return erroinfo;
    }

    public void setErroinfo(String erroinfo) {
        this.erroinfo = erroinfo;
    }

    public int getNowQuinngsNumber() {
        return nowQuinngsNumber;
    }

    public void setNowQuinngsNumber(int nowQuinngsNumber) {
        this.nowQuinngsNumber = nowQuinngsNumber;
    }

    public int getFinishAllQuinngsTime() {
        return finishAllQuinngsTime;
    }

    public void setFinishAllQuinngsTime(int finishAllQuinngsTime) {
        this.finishAllQuinngsTime = finishAllQuinngsTime;
    }


    public List<ReplyInputQuinings48> getReplyInputQuinings() {
        return replyInputQuinings;
    }

    public void setReplyInputQuinings(List<ReplyInputQuinings48> replyInputQuinings) {
        this.replyInputQuinings = replyInputQuinings;
    }

    public List<ReplyInputFinishs48> getReplyInputFinishs() {
        return replyInputFinishs;
    }

    public void setReplyInputFinishs(List<ReplyInputFinishs48> replyInputFinishs) {
        this.replyInputFinishs = replyInputFinishs;
    }

    public PageEntity getPageLimits() {
        return pageLimits;
    }

    public void setPageLimits(PageEntity pageLimits) {
        this.pageLimits = pageLimits;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}

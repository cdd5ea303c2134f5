/*
 * Bean for a response variant with a String error code, an int finish time, a total finish count,
 * paging data, and queuing and finished lists of the 46 element types. Each field has a plain
 * getter and setter.
 */
package com.draratro.jmd.utils;

import java.util.List;

public class JsonRootBean46 {
    /**
     * A String here, unlike the int errocode in JsonRootBean and JsonRootBean4D.
     */
    private String errocode;
    private String erroinfo;
    private int nowQuinngsNumber;
    /**
     * An int here, where JsonRootBean keeps this as a String.
     */
    private int finishAllQuinngsTime;
    /**
     * Among the beans shown, only this variant has this field.
     */
    private int totalFinishCodeNum;
    private PageEntity pageLimits;
    /**
     * The lists are named queuingDatas and finishDatas here instead of replyInputQuinings and
     * replyInputFinishs, so the property names differ from JsonRootBean48.
     */
    private List<ReplyInputQuinings46> queuingDatas;
    private List<ReplyInputFinishs46> finishDatas;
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

    public int getTotalFinishCodeNum() {
        return totalFinishCodeNum;
    }

    public void setTotalFinishCodeNum(int totalFinishCodeNum) {
        this.totalFinishCodeNum = totalFinishCodeNum;
    }

    public PageEntity getPageLimits() {
        return pageLimits;
    }

    public void setPageLimits(PageEntity pageLimits) {
        this.pageLimits = pageLimits;
    }

    public List<ReplyInputQuinings46> getQueuingDatas() {
        return queuingDatas;
    }

    public void setQueuingDatas(List<ReplyInputQuinings46> queuingDatas) {
        this.queuingDatas = queuingDatas;
    }

    public List<ReplyInputFinishs46> getFinishDatas() {
        return finishDatas;
    }

    public void setFinishDatas(List<ReplyInputFinishs46> finishDatas) {
        this.finishDatas = finishDatas;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}

/*
 * Bean for a response with an int error code, a codeInfo string in place of erroinfo, tips, paging
 * data, and 4D-typed lists named quinings and finishs. Each field has a plain getter and setter.
 */
package com.draratro.jmd.utils;

import java.util.List;

public class JsonRootBean4D {
    /**
     * An int, as in JsonRootBean; the Offline, 46 and 48 beans use a String.
     */
    private int errocode;
    private String codeInfo;
    private PageEntity pageLimits;
    private List<ReplyInputQuinings4D> quinings;
    private List<ReplyInputFinishs4D> finishs;
    private String tips;

    public int getErrocode() {
        return errocode;
    }

    public void setErrocode(int errocode) {
        this.errocode = errocode;
    }

    public String getCodeInfo() {
        return codeInfo;
    }

    public void setCodeInfo(String codeInfo) {
        this.codeInfo = codeInfo;
    }

    public PageEntity getPageLimits() {
        return pageLimits;
    }

    public void setPageLimits(PageEntity pageLimits) {
        this.pageLimits = pageLimits;
    }


    public List<ReplyInputQuinings4D> getQuinings() {
        return quinings;
    }

    public void setQuinings(List<ReplyInputQuinings4D> quinings) {
        this.quinings = quinings;
    }

    public List<ReplyInputFinishs4D> getFinishs() {
        return finishs;
    }

    public void setFinishs(List<ReplyInputFinishs4D> finishs) {
        this.finishs = finishs;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}

/*
 * Bean with a String error code, codeInfo and tips, plus two finished-record lists; it has no
 * queuing lists or paging data.
 */
package com.draratro.jmd.utils;

import java.util.List;

public class JsonRootBeanOffline {
    private String errocode;
    private String codeInfo;
    private String tips;

    /**
     * The element types are shared with JsonRootBean46 and JsonRootBean4D rather than defined
     * separately.
     */
    private List<ReplyInputFinishs46> finish46s;
    private List<ReplyInputFinishs4D> finish4Ds;

    public String getErrocode() {
        return errocode;
    }

    public void setErrocode(String errocode) {
        this.errocode = errocode;
    }

    public String getCodeInfo() {
        return codeInfo;
    }

    public void setCodeInfo(String codeInfo) {
        this.codeInfo = codeInfo;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public List<ReplyInputFinishs46> getFinish46s() {
        return finish46s;
    }

    public void setFinish46s(List<ReplyInputFinishs46> finish46s) {
        this.finish46s = finish46s;
    }

    public List<ReplyInputFinishs4D> getFinish4Ds() {
        return finish4Ds;
    }

    public void setFinish4Ds(List<ReplyInputFinishs4D> finish4Ds) {
        this.finish4Ds = finish4Ds;
    }
}

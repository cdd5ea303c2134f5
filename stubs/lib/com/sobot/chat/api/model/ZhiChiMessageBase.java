/*
 * Stand-in for the Sobot customer-service SDK's chat message: who sent it to whom, its text or
 * reply, its send state and the service's record of it.
 */
package com.sobot.chat.api.model;

import java.io.Serializable;

public class ZhiChiMessageBase implements Serializable {
    private static final long serialVersionUID = 1L;
    private ZhiChiReplyAnswer answer;
    private String answerType;
    private String content;
    private String action;
    private String adminHelloWord;
    private String aface;
    private String aname;
    private String cid;
    private int count;
    private String docId;
    private String docName;
    private String id;
    private String msg;
    private int mysendMessageState;
    private String offlineType;
    private String picurl;
    private int progressBar;
    private String pu;
    private String puid;
    private boolean voideIsPlaying;
    private String receiver;
    private String receiverFace;
    private String receiverName;
    private String receiverType;
    private int revaluateState;
    private String sender;
    private String senderFace;
    private String senderName;
    private String senderType;
    private int sendSuccessState;
    private int ustatus;
    private String t;
    private String ts;
    private String url;
    private String wayHttp;
    private String wslinkBak;
    private String wslinkDefault;
    private ZhiChiHistorySDKMsg sdkMsg;

    public ZhiChiReplyAnswer getAnswer() {
        return answer;
    }

    public void setAnswer(ZhiChiReplyAnswer answer) {
        this.answer = answer;
    }

    public String getAnswerType() {
        return answerType;
    }

    public void setAnswerType(String answerType) {
        this.answerType = answerType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAdminHelloWord() {
        return adminHelloWord;
    }

    public void setAdminHelloWord(String adminHelloWord) {
        this.adminHelloWord = adminHelloWord;
    }

    public String getAface() {
        return aface;
    }

    public void setAface(String aface) {
        this.aface = aface;
    }

    public String getAname() {
        return aname;
    }

    public void setAname(String aname) {
        this.aname = aname;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getMysendMessageState() {
        return mysendMessageState;
    }

    public void setMysendMessageState(int mysendMessageState) {
        this.mysendMessageState = mysendMessageState;
    }

    public String getOfflineType() {
        return offlineType;
    }

    public void setOfflineType(String offlineType) {
        this.offlineType = offlineType;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public int getProgressBar() {
        return progressBar;
    }

    public void setProgressBar(int progressBar) {
        this.progressBar = progressBar;
    }

    public String getPu() {
        return pu;
    }

    public void setPu(String pu) {
        this.pu = pu;
    }

    public String getPuid() {
        return puid;
    }

    public void setPuid(String puid) {
        this.puid = puid;
    }

    public boolean isVoideIsPlaying() {
        return voideIsPlaying;
    }

    public void setVoideIsPlaying(boolean voideIsPlaying) {
        this.voideIsPlaying = voideIsPlaying;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getReceiverFace() {
        return receiverFace;
    }

    public void setReceiverFace(String receiverFace) {
        this.receiverFace = receiverFace;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverType() {
        return receiverType;
    }

    public void setReceiverType(String receiverType) {
        this.receiverType = receiverType;
    }

    public int getRevaluateState() {
        return revaluateState;
    }

    public void setRevaluateState(int revaluateState) {
        this.revaluateState = revaluateState;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getSenderFace() {
        return senderFace;
    }

    public void setSenderFace(String senderFace) {
        this.senderFace = senderFace;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderType() {
        return senderType;
    }

    public void setSenderType(String senderType) {
        this.senderType = senderType;
    }

    public int getSendSuccessState() {
        return sendSuccessState;
    }

    public void setSendSuccessState(int sendSuccessState) {
        this.sendSuccessState = sendSuccessState;
    }

    public int getUstatus() {
        return ustatus;
    }

    public void setUstatus(int ustatus) {
        this.ustatus = ustatus;
    }

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getWayHttp() {
        return wayHttp;
    }

    public void setWayHttp(String wayHttp) {
        this.wayHttp = wayHttp;
    }

    public String getWslinkBak() {
        return wslinkBak;
    }

    public void setWslinkBak(String wslinkBak) {
        this.wslinkBak = wslinkBak;
    }

    public String getWslinkDefault() {
        return wslinkDefault;
    }

    public void setWslinkDefault(String wslinkDefault) {
        this.wslinkDefault = wslinkDefault;
    }

    public ZhiChiHistorySDKMsg getSdkMsg() {
        return sdkMsg;
    }

    public void setSdkMsg(ZhiChiHistorySDKMsg sdkMsg) {
        this.sdkMsg = sdkMsg;
    }
}

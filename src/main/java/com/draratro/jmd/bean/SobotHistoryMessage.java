/*
 * Stores Sobot chat messages locally and restores them. saveMessage copies each ZhiChiMessageBase
 * field by field into a SobotHistoryMessage. It turns the nested answer and SDK message objects
 * into JSON text with fastjson, then writes the batch through the GreenDAO session from
 * GreenDaoManager. getSobHistoryMessage reads every stored row back and rebuilds ZhiChiMessageBase
 * objects, parsing those two JSON strings into ZhiChiReplyAnswer and ZhiChiHistorySDKMsg.
 * delectAll empties the same table, and all three reach it through the same DAO lookup on the
 * application context.
 */
package com.draratro.jmd.bean;

import com.alibaba.fastjson.JSON;
import com.draratro.common.baseapp.BaseApplication;
import com.draratro.common.commonutils.StringUtils;
import com.draratro.jmd.dao.GreenDaoManager;
import com.sobot.chat.api.model.ZhiChiHistorySDKMsg;
import com.sobot.chat.api.model.ZhiChiMessageBase;
import com.sobot.chat.api.model.ZhiChiReplyAnswer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Each instance is one stored row. The mapping methods never copy question, status, stripe,
 * rictype, sugguestions, sugguestionsFontColor, serviceOutTime, serviceOutDoc, isShake or
 * isShowTransferBtn, so those values are not carried from ZhiChiMessageBase into the table or
 * back.
 */
public class SobotHistoryMessage implements Serializable {
    private static final long serialVersionUID = 1L;
    private String question;
    private String docId;
    private String docName;
    private boolean isShake = false;
    private boolean isShowTransferBtn = false;
    private int revaluateState = 0;
    private int ustatus;
    private String id;
    private String cid;
    private String action;
    private String wslinkBak;
    private String wslinkDefault;
    private String wayHttp;
    private String adminHelloWord;
    // 客服接待超时时间
    private String serviceOutTime;
    // 超时未回复会话结束
    private String serviceOutDoc;
    private String url;
    private String status;
    // 上传文件进度
    private int progressBar;
    /**
     * The starting value 3 holds only for beans made by the no-arg constructor; saveMessage always
     * overwrites it with the message's own value.
     */
    private int mysendMessageState = 3;
    /**
     * The starting value 1 likewise survives only until saveMessage copies getSendSuccessState()
     * into it.
     */
    private int sendSuccessState = 1;
    // voide   是否正在播放      true 正在播放
    private boolean voideIsPlaying = false;
    private String content;
    private String msg;
    private String sender;
    private String senderName;
    private String senderType;
    private String senderFace;
    private String t;
    private String ts;
    /**
     * fastjson text of getSdkMsg(), in the same form as answerJson; the loader parses it back with
     * the ZhiChiHistorySDKMsg class.
     */
    private String sdkMsgJson;
    private int sugguestionsFontColor;
    private String receiver;
    private String receiverName;
    private String receiverType;
    private String offlineType;
    private String receiverFace;

    private String sugguestions;
    private String answerType;

    private String stripe;
    private String picurl;
    private String rictype;
    private String pu;
    private String puid;
    private int count;
    private String aname;
    private String aface;

    /**
     * JSON text of the ZhiChiReplyAnswer, kept as a string so the nested object can be stored as
     * one plain field.
     */
    private String answerJson;

    /**
     * Assigns each argument straight to its field with no checks, so the declared defaults (3, 1,
     * 0 and false) are replaced by whatever is passed.
     */
    public SobotHistoryMessage(String question, String docId, String docName, boolean isShake, boolean isShowTransferBtn, int revaluateState, int ustatus, int mysendMessageState, String id, String cid, String action, String wslinkBak, String wslinkDefault, String wayHttp, String adminHelloWord, String serviceOutTime, String serviceOutDoc, String url, String status, int progressBar, int sendSuccessState, boolean voideIsPlaying, String content, String msg, String sender, String senderName, String senderType, String senderFace, String t, String ts, String sdkMsgJson, int sugguestionsFontColor, String receiver, String receiverName, String receiverType, String offlineType, String receiverFace, String sugguestions, String answerType, String stripe, String picurl, String rictype, String pu, String puid, int count, String aname, String aface, String answerJson) {
        this.question = question;
        this.docId = docId;
        this.docName = docName;
        this.isShake = isShake;
        this.isShowTransferBtn = isShowTransferBtn;
        this.revaluateState = revaluateState;
        this.ustatus = ustatus;
        this.mysendMessageState = mysendMessageState;
        this.id = id;
        this.cid = cid;
        this.action = action;
        this.wslinkBak = wslinkBak;
        this.wslinkDefault = wslinkDefault;
        this.wayHttp = wayHttp;
        this.adminHelloWord = adminHelloWord;
        this.serviceOutTime = serviceOutTime;
        this.serviceOutDoc = serviceOutDoc;
        this.url = url;
        this.status = status;
        this.progressBar = progressBar;
        this.sendSuccessState = sendSuccessState;
        this.voideIsPlaying = voideIsPlaying;
        this.content = content;
        this.msg = msg;
        this.sender = sender;
        this.senderName = senderName;
        this.senderType = senderType;
        this.senderFace = senderFace;
        this.t = t;
        this.ts = ts;
        this.sdkMsgJson = sdkMsgJson;
        this.sugguestionsFontColor = sugguestionsFontColor;
        this.receiver = receiver;
        this.receiverName = receiverName;
        this.receiverType = receiverType;
        this.offlineType = offlineType;
        this.receiverFace = receiverFace;
        this.sugguestions = sugguestions;
        this.answerType = answerType;
        this.stripe = stripe;
        this.picurl = picurl;
        this.rictype = rictype;
        this.pu = pu;
        this.puid = puid;
        this.count = count;
        this.aname = aname;
        this.aface = aface;
        this.answerJson = answerJson;
    }

    /**
     * Leaves the declared defaults in place; saveMessage starts from this and fills fields through
     * the setters.
     */
    public SobotHistoryMessage() {
    }

    /**
     * Deletes every row of the SobotHistoryMessage table with no filter; a later
     * getSobHistoryMessage then returns an empty list.
     */
    public static void delectAll() {
        GreenDaoManager.getInstance(BaseApplication.getAppContext()).getDaoSession().getSobotHistoryMessageDao().deleteAll();
    }

    /**
     * Loads every stored row and maps each one to a new ZhiChiMessageBase, copying plain fields by
     * setter and parsing the two JSON strings. An empty table gives an empty list. The results are
     * new objects, so changing them does not touch the stored rows until saveMessage is called
     * with them.
     */
    public static List<ZhiChiMessageBase> getSobHistoryMessage(){
        List<SobotHistoryMessage> list = GreenDaoManager.getInstance(BaseApplication.getAppContext()).getDaoSession().getSobotHistoryMessageDao().loadAll();
        List<ZhiChiMessageBase> listBase=new ArrayList<>();
        for(SobotHistoryMessage hbean:list){
            // Any field this loop does not set stays as ZhiChiMessageBase leaves it after
            // construction.
            ZhiChiMessageBase baseHistory = new ZhiChiMessageBase();
            // answerJson holds the text JSON.toJSONString wrote in saveMessage. If getAnswer() was null
            // when saving, that text is "null", and parsing it here gives back a null answer.
            baseHistory.setAnswer(JSON.parseObject(hbean.getAnswerJson(),ZhiChiReplyAnswer.class));
            baseHistory.setAnswerType(hbean.getAnswerType());
            baseHistory.setContent(hbean.getContent());
            baseHistory.setAction(hbean.getAction());
            baseHistory.setAdminHelloWord(hbean.getAdminHelloWord());
            baseHistory.setAface(hbean.getAface());
            baseHistory.setAname(hbean.getAname());
            baseHistory.setCid(hbean.getCid());
            baseHistory.setCount(hbean.getCount());
            baseHistory.setDocId(hbean.getDocId());
            baseHistory.setDocName(hbean.getDocName());
            baseHistory.setId(hbean.getId());
            baseHistory.setMsg(hbean.getMsg());
            baseHistory.setMysendMessageState(hbean.getMysendMessageState());
            baseHistory.setOfflineType(hbean.getOfflineType());
            baseHistory.setPicurl(hbean.getPicurl());
            baseHistory.setProgressBar(hbean.getProgressBar());
            baseHistory.setPu(hbean.getPu());
            baseHistory.setPuid(hbean.getPuid());
            baseHistory.setVoideIsPlaying(hbean.getVoideIsPlaying());
            baseHistory.setReceiver(hbean.getReceiver());
            baseHistory.setReceiverFace(hbean.getReceiverFace());
            baseHistory.setReceiverName(hbean.getReceiverName());
            baseHistory.setReceiverType(hbean.getReceiverType());
            baseHistory.setRevaluateState(hbean.getRevaluateState());
            baseHistory.setSender(hbean.getSender());
            baseHistory.setSenderFace(hbean.getSenderFace());
            baseHistory.setSenderName(hbean.getSenderName());
            baseHistory.setSenderType(hbean.getSenderType());
            baseHistory.setSendSuccessState(hbean.getSendSuccessState());
            baseHistory.setUstatus(hbean.getUstatus());
            baseHistory.setT(hbean.getT());
            baseHistory.setTs(hbean.getTs());
            baseHistory.setUrl(hbean.getUrl());
            baseHistory.setWayHttp(hbean.getWayHttp());
            baseHistory.setWslinkBak(hbean.getWslinkBak());
            baseHistory.setWslinkDefault(hbean.getWslinkDefault());
            baseHistory.setWayHttp(hbean.getWayHttp());
            // This instance is used only for getClass(). parseObject builds its own object from
            // sdkMsgJson, so the value set on baseHistory is a parsed object, not this one.
            ZhiChiHistorySDKMsg zhiChiHistorySDKMsg=new ZhiChiHistorySDKMsg();
            baseHistory.setSdkMsg(JSON.parseObject(hbean.getSdkMsgJson(),zhiChiHistorySDKMsg.getClass()));
            listBase.add(baseHistory);
        }
        return listBase;
    }

    /**
     * Converts the given messages and writes them in one DAO call. A null list throws
     * NullPointerException at the loop, and an empty list reaches the insert call with no rows.
     */
    public static void saveMessage(List<ZhiChiMessageBase> list){
        // Rows are collected first so that the whole batch reaches the database in the single call
        // after the loop.
        List<com.draratro.jmd.bean.SobotHistoryMessage> list1=new ArrayList();
        for(ZhiChiMessageBase zhiChiMessageBase:list){
            // Messages with a null getId() are skipped entirely. Their id comes from getId(), so this
            // keeps rows without a key out of the table.
            if(zhiChiMessageBase.getId()==null){
                continue;
            }
            SobotHistoryMessage hbean=new SobotHistoryMessage();
            // After the skip above, getId() is never null at this point, so the StringUtils.getUUID()
            // branch is never taken.
            hbean.setId(zhiChiMessageBase.getId()==null?StringUtils.getUUID(): zhiChiMessageBase.getId());
            // Serialized with fastjson so getSobHistoryMessage can parse it back as
            // ZhiChiReplyAnswer; the stored text must stay readable as that class.
            hbean.setAnswerJson(JSON.toJSONString(zhiChiMessageBase.getAnswer()));
            hbean.setAnswerType(zhiChiMessageBase.getAnswerType());
            hbean.setContent(zhiChiMessageBase.getContent());
            hbean.setAction(zhiChiMessageBase.getAction());
            hbean.setAdminHelloWord(zhiChiMessageBase.getAdminHelloWord());
            hbean.setAface(zhiChiMessageBase.getAface());
            hbean.setAname(zhiChiMessageBase.getAname());
            hbean.setCid(zhiChiMessageBase.getCid());
            hbean.setCount(zhiChiMessageBase.getCount());
            hbean.setDocId(zhiChiMessageBase.getDocId());
            hbean.setDocName(zhiChiMessageBase.getDocName());
            hbean.setMsg(zhiChiMessageBase.getMsg());
            hbean.setMysendMessageState(zhiChiMessageBase.getMysendMessageState());
            hbean.setOfflineType(zhiChiMessageBase.getOfflineType());
            hbean.setPicurl(zhiChiMessageBase.getPicurl());
            hbean.setProgressBar(zhiChiMessageBase.getProgressBar());
            hbean.setPu(zhiChiMessageBase.getPu());
            hbean.setPuid(zhiChiMessageBase.getPuid());
            hbean.setReceiver(zhiChiMessageBase.getReceiver());
            hbean.setReceiverFace(zhiChiMessageBase.getReceiverFace());
            hbean.setReceiverName(zhiChiMessageBase.getReceiverName());
            hbean.setReceiverType(zhiChiMessageBase.getReceiverType());
            hbean.setRevaluateState(zhiChiMessageBase.getRevaluateState());
            hbean.setSender(zhiChiMessageBase.getSender());
            hbean.setSenderFace(zhiChiMessageBase.getSenderFace());
            hbean.setSenderName(zhiChiMessageBase.getSenderName());
            hbean.setSenderType(zhiChiMessageBase.getSenderType());
            hbean.setSendSuccessState(zhiChiMessageBase.getSendSuccessState());
            hbean.setUstatus(zhiChiMessageBase.getUstatus());
            hbean.setT(zhiChiMessageBase.getT());
            hbean.setTs(zhiChiMessageBase.getTs());
            hbean.setUrl(zhiChiMessageBase.getUrl());
            hbean.setWayHttp(zhiChiMessageBase.getWayHttp());
            hbean.setWslinkBak(zhiChiMessageBase.getWslinkBak());
            hbean.setWslinkDefault(zhiChiMessageBase.getWslinkDefault());
            hbean.setWayHttp(zhiChiMessageBase.getWayHttp());
            // Serialized like the answer. The loader parses this with the ZhiChiHistorySDKMsg
            // class, so the stored JSON has to match that type's fields.
            hbean.setSdkMsgJson(JSON.toJSONString(zhiChiMessageBase.getSdkMsg()));
            list1.add(hbean);
        }

        // insertOrReplaceInTx writes the whole batch in one transaction and replaces any row whose
        // key already exists. Saving a message id a second time overwrites the earlier row instead
        // of adding another.
        GreenDaoManager.getInstance(BaseApplication.getAppContext()).getDaoSession().getSobotHistoryMessageDao().insertOrReplaceInTx(list1);

    }

    public String getAction() {
        return action;
    }

    public String getAdminHelloWord() {
        return adminHelloWord;
    }

    public String getAface() {
        return aface;
    }

    public String getAname() {
        return aname;
    }

    public String getAnswerJson() {
        return answerJson;
    }

    public String getAnswerType() {
        return answerType;
    }

    public String getCid() {
        return cid;
    }

    public String getContent() {
        return content;
    }

    public int getCount() {
        return count;
    }

    public String getDocId() {
        return docId;
    }

    public String getDocName() {
        return docName;
    }

    public String getId() {
        return id;
    }

    /**
     * getIsShake and isShake read the same field, and setIsShake and setShake both write it, so
     * callers expecting either naming style see the same value.
     */
    public boolean getIsShake() {
        return isShake;
    }

    public boolean getIsShowTransferBtn() {
        return isShowTransferBtn;
    }

    public String getMsg() {
        return msg;
    }

    public int getMysendMessageState() {
        return mysendMessageState;
    }

    public String getOfflineType() {
        return offlineType;
    }

    public String getPicurl() {
        return picurl;
    }

    public int getProgressBar() {
        return progressBar;
    }

    public String getPu() {
        return pu;
    }

    public String getPuid() {
        return puid;
    }

    public String getQuestion() {
        return question;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getReceiverFace() {
        return receiverFace;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverType() {
        return receiverType;
    }

    public int getRevaluateState() {
        return revaluateState;
    }

    public String getRictype() {
        return rictype;
    }

    public String getSdkMsgJson() {
        return sdkMsgJson;
    }

    public int getSendSuccessState() {
        return sendSuccessState;
    }

    public String getSender() {
        return sender;
    }

    public String getSenderFace() {
        return senderFace;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderType() {
        return senderType;
    }

    public String getServiceOutDoc() {
        return serviceOutDoc;
    }

    public String getServiceOutTime() {
        return serviceOutTime;
    }

    public String getStatus() {
        return status;
    }

    public String getStripe() {
        return stripe;
    }

    public String getSugguestions() {
        return sugguestions;
    }

    public int getSugguestionsFontColor() {
        return sugguestionsFontColor;
    }

    public String getT() {
        return t;
    }

    public String getTs() {
        return ts;
    }

    public String getUrl() {
        return url;
    }

    public int getUstatus() {
        return ustatus;
    }

    /**
     * Returns the same field as isVoideIsPlaying; getSobHistoryMessage uses this form.
     */
    public boolean getVoideIsPlaying() {
        return voideIsPlaying;
    }

    public String getWayHttp() {
        return wayHttp;
    }

    public String getWslinkBak() {
        return wslinkBak;
    }

    public String getWslinkDefault() {
        return wslinkDefault;
    }

    public boolean isShake() {
        return this.isShake;
    }

    public boolean isShowTransferBtn() {
        return this.isShowTransferBtn;
    }

    public boolean isVoideIsPlaying() {
        return this.voideIsPlaying;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAdminHelloWord(String adminHelloWord) {
        this.adminHelloWord = adminHelloWord;
    }

    public void setAface(String aface) {
        this.aface = aface;
    }

    public void setAname(String aname) {
        this.aname = aname;
    }

    /**
     * Takes raw text. The loader hands it to JSON.parseObject, so text that is not valid JSON
     * makes getSobHistoryMessage throw instead of returning any messages.
     */
    public void setAnswerJson(String answerJson) {
        this.answerJson = answerJson;
    }

    public void setAnswerType(String answerType) {
        this.answerType = answerType;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsShake(boolean is_shake) {
        this.isShake = is_shake;
    }

    public void setIsShowTransferBtn(boolean isShowTransferBtn) {
        this.isShowTransferBtn = isShowTransferBtn;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMysendMessageState(int mysendMessageState) {
        this.mysendMessageState = mysendMessageState;
    }

    public void setOfflineType(String offlineType) {
        this.offlineType = offlineType;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public void setProgressBar(int progressBar) {
        this.progressBar = progressBar;
    }

    public void setPu(String pu) {
        this.pu = pu;
    }

    public void setPuid(String puid) {
        this.puid = puid;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setReceiverFace(String receiverFace) {
        this.receiverFace = receiverFace;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setReceiverType(String receiverType) {
        this.receiverType = receiverType;
    }

    public void setRevaluateState(int revaluateState) {
        this.revaluateState = revaluateState;
    }

    public void setRictype(String rictype) {
        this.rictype = rictype;
    }

    /**
     * Same rule as setAnswerJson: invalid JSON here makes the whole load in getSobHistoryMessage
     * throw.
     */
    public void setSdkMsgJson(String sdkMsgJson) {
        this.sdkMsgJson = sdkMsgJson;
    }

    public void setSendSuccessState(int sendSuccessState) {
        this.sendSuccessState = sendSuccessState;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setSenderFace(String senderFace) {
        this.senderFace = senderFace;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setSenderType(String senderType) {
        this.senderType = senderType;
    }

    public void setServiceOutDoc(String serviceOutDoc) {
        this.serviceOutDoc = serviceOutDoc;
    }

    public void setServiceOutTime(String serviceOutTime) {
        this.serviceOutTime = serviceOutTime;
    }

    public void setShake(boolean is_shake) {
        this.isShake = is_shake;
    }

    /**
     * Writes the same field as setIsShowTransferBtn, so the two setters are interchangeable.
     */
    public void setShowTransferBtn(boolean showTransferBtn) {
        this.isShowTransferBtn = showTransferBtn;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStripe(String stripe) {
        this.stripe = stripe;
    }

    public void setSugguestions(String sugguestions) {
        this.sugguestions = sugguestions;
    }

    public void setSugguestionsFontColor(int sugguestionsFontColor) {
        this.sugguestionsFontColor = sugguestionsFontColor;
    }

    public void setT(String t) {
        this.t = t;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUstatus(int ustatus) {
        this.ustatus = ustatus;
    }

    public void setVoideIsPlaying(boolean voideIsPlaying) {
        this.voideIsPlaying = voideIsPlaying;
    }

    public void setWayHttp(String wayHttp) {
        this.wayHttp = wayHttp;
    }

    public void setWslinkBak(String wslinkBak) {
        this.wslinkBak = wslinkBak;
    }

    public void setWslinkDefault(String wslinkDefault) {
        this.wslinkDefault = wslinkDefault;
    }
}

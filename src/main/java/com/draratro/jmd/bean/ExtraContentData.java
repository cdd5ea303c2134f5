/*
 * Groups one message's id, target, text and sent time with a JMDResponse, GroupEntity,
 * ContancsEntity and ExtraMessageEntity. All fields are public, so direct field access and the
 * getters and setters read and write the same state.
 */
package com.draratro.jmd.bean;

import com.draratro.common.basebean.JMDResponse;

public class ExtraContentData {

    /**
     * messageId starts at 0 and the two strings start empty rather than null; sentTime is 0 and
     * the object references below are null until set.
     */
    public int messageId=0;
    public String targetId ="";
    public String content ="";
    public long sentTime;
    /**
     * Setters store the reference they receive, so later changes to a passed object show through
     * this holder.
     */
    public JMDResponse jmdResponse;
    public GroupEntity GroupBasic;
    public ContancsEntity FUserBasic;
    public ExtraMessageEntity extraMessageEntity;

    public String getContent() {
        return content;
    }

    public int getMessageId() {
        return messageId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public ExtraMessageEntity getExtraMessageEntity() {
        return extraMessageEntity;
    }

    public ContancsEntity getFUserBasic() {
        return FUserBasic;
    }

    public GroupEntity getGroupBasic() {
        return GroupBasic;
    }

    public JMDResponse getJmdResponse() {
        return jmdResponse;
    }

    public String getTargetId() {
        return targetId;
    }

    /**
     * Passing null replaces the empty-string default; no check guards against it.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public void setExtraMessageEntity(ExtraMessageEntity extraMessageEntity) {
        this.extraMessageEntity = extraMessageEntity;
    }

    public void setFUserBasic(ContancsEntity FUserBasic) {
        this.FUserBasic = FUserBasic;
    }

    /**
     * The parameter differs from the field only in case, so the plain assignment targets the
     * field.
     */
    public void setGroupBasic(GroupEntity groupBasic) {
        GroupBasic = groupBasic;
    }

    public void setJmdResponse(JMDResponse jmdResponse) {
        this.jmdResponse = jmdResponse;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
}

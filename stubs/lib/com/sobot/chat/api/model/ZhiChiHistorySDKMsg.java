/*
 * Stand-in for the Sobot customer-service SDK's history record of a message as the service keeps
 * it: the service's message id and text.
 */
package com.sobot.chat.api.model;

import java.io.Serializable;

public class ZhiChiHistorySDKMsg implements Serializable {
    private static final long serialVersionUID = 1L;
    private String msgId;
    private String msg;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

/*
 * Stand-in for the Sobot customer-service SDK's reply body: the reply text and its kind.
 */
package com.sobot.chat.api.model;

import java.io.Serializable;

public class ZhiChiReplyAnswer implements Serializable {
    private static final long serialVersionUID = 1L;
    private String msg;
    private String msgType;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }
}

/*
 * Generic envelope for a server reply: error code, error message, status, a typed content payload,
 * and a flag marking a reply served from cache.
 */
package com.draratro.common.basebean;

import java.io.Serializable;

/**
 * Serializing fails with NotSerializableException if the payload held in contentData is not itself
 * serializable.
 */
public class JMDResponse<T> implements Serializable {

    private int error_code; //错误码
    /**
     * error_msg starts as ""; contentData starts null and fromCache false.
     */
    private String error_msg = ""; //错误信息
    private int status; //请求状态码
    private T contentData; //正确返回

    private boolean fromCache;

    public T getContentData() {
        return contentData;
    }

    public int getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public int getStatus() {
        return status;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public void setContentData(T contentData) {
        this.contentData = contentData;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

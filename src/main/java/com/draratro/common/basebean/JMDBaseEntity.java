/*
 * Plain data holder for a server reply: error code, error message, status and a nested contenData
 * carrying one subkey string.
 */
package com.draratro.common.basebean;

public class JMDBaseEntity {
    /**
     * This is a non-static inner class, so each instance needs an enclosing JMDBaseEntity to be
     * created.
     */
    public class contenData
    {
        private String subkey="";

        public String getSubkey() {
            return subkey;
        }

        public void setSubkey(String subkey) {
            this.subkey = subkey;
        }
    }
    private int error_code; //错误码
    /**
     * Strings start as "" so their getters return "" until a setter replaces them.
     */
    private String error_msg = ""; //错误信息
    private int status; //返回码
    private contenData contenData;

    public com.draratro.common.basebean.JMDBaseEntity.contenData getContenData() {
        return contenData;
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

    public void setContenData(com.draratro.common.basebean.JMDBaseEntity.contenData contenData) {
        this.contenData = contenData;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

/*
 * Wraps one page of JmdIntegralE records with a status code, a message and a total count, in the
 * shape of a layui table response. It is marked Serializable so it can be written through Java
 * serialization.
 */
package com.draratro.jmd.bean;

import java.io.Serializable;
import java.util.List;

public class LayuiPageE implements Serializable {
    int code;//code响应状态码
    String msg;//msg：状态文本
    int count;//count：数据总数
    List<JmdIntegralE> data;//data：数据列表，数组类型，数组中的每一个成员为一个对象

    public LayuiPageE() {
    }

    public int getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }

    public List<JmdIntegralE> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(List<JmdIntegralE> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public LayuiPageE(int code, String msg, int count, List<JmdIntegralE> data) {

        this.code = code;
        this.msg = msg;
        // count is stored exactly as given and is never checked against the size of data.
        this.count = count;
        this.data = data;
    }
}

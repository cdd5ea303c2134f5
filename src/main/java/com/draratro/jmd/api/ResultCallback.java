package com.draratro.jmd.api;

/**
 * Results of a request are delivered through one of these three callbacks.
 */
public interface ResultCallback<T> {

    // 访问成功接口， 可以拿到正确的返回结果
    void onSuccess(T t);



    // 访问失败接口
    void onFail(T t);

    // 服务器错误， 没有正确访问到
    void onError(Exception e);
}

package com.draratro.jmd.api;

/**
 * onFail receives a value of T, while onError receives an exception.
 */
public interface AbsCallback<T> {
    void onSuccess(T t);

    void onError(Exception e);

    void onFail(T t);
}

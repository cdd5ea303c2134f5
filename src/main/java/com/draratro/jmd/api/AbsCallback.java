package com.draratro.jmd.api;

/**
 * onFail receives a value of T, while onError receives an exception. The same three results as
 * ResultCallback, under the name most callers use.
 */
public interface AbsCallback<T> extends ResultCallback<T> {
    void onSuccess(T t);

    void onError(Exception e);

    void onFail(T t);
}

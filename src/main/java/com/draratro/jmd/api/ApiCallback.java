package com.draratro.jmd.api;

/**
 * The callback of GroupApi and JmdApi: the same three results as ResultCallback.
 */
public interface ApiCallback<T> extends ResultCallback<T> {
}

package com.draratro.jmd.ui.main.contract;

import com.draratro.common.base.BaseModel;

import rx.Observable;

public interface LoginContract$Model extends BaseModel {
    /**
     * Returns an observable of the raw login response string for the given request URL with its
     * parameters appended.
     */
    Observable<String> toLogin(String appendUrlAndParams_1);
}

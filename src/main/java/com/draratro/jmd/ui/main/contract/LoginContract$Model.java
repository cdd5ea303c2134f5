package com.draratro.jmd.ui.main.contract;

import com.draratro.common.base.BaseModel;

import rx.d;

public interface LoginContract$Model extends BaseModel {
    /**
     * Returns an observable of the raw login response string for the given request URL with its
     * parameters appended.
     */
    d<String> toLogin(String appendUrlAndParams_1);
}

package com.draratro.jmd.ui.main.contract;

import com.draratro.common.base.BaseModel;
import com.draratro.common.base.BasePresenter;
import com.draratro.common.base.BaseView;

import rx.Observable;

/**
 * MVP contract of the login screen: the view gives the account's area and phone and opens the next
 * screen, the presenter logs in, the model fetches the login answer.
 */
public interface LoginContract {

    interface View extends BaseView {

        void toMainActivity();

        void toBindActivity(String account, String pwd);

        String getAreaCode();

        String getPhone();

        String getArea();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void login(String name, String password);
    }

    interface Model extends BaseModel {
        /**
         * Returns an observable of the raw login response string for the given request URL with its
         * parameters appended.
         */
        Observable<String> toLogin(String appendUrlAndParams_1);
    }
}

/*
 * Supplies the login step as an Observable that, for each subscriber, emits the single string "ss"
 * and then completes.
 */
package com.draratro.jmd.ui.main.model;

import com.draratro.jmd.ui.main.contract.LoginContract;

import rx.Observable;
import rx.Subscriber;

public class LoginModel implements LoginContract.Model {
    @Override
    public Observable<String> toLogin(String username) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                subscriber.onNext("ss");
                subscriber.onCompleted();
            }
        });
    }
}

/*
 * Bundles a view, model, context and RxManager; setVM stores the view and model and then runs
 * onStart, and onDestroy clears the subscriptions.
 */
package com.draratro.common.base;

import android.content.Context;

import com.draratro.common.baserx.RxManager;

public abstract class BasePresenter<T, E> {
    public Context mContext;
    public E mModel;
    public T mView;
    public RxManager mRxManage = new RxManager();

    public void onStart() {
    }

    public void onDestroy() {
        mRxManage.clear();
    }

    public void setVM(T v, E m) {
        this.mView = v;
        this.mModel = m;
        this.onStart();
    }
}

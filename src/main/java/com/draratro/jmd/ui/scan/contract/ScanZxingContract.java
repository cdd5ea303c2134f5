/*
 * MVP contract for the scan screen: the View receives the result intent and reports a scan type,
 * the Presenter turns a raw scan string into that result, and Modle fetches info for a code as an
 * rx Observable.
 */
package com.draratro.jmd.ui.scan.contract;

import android.content.Intent;

import com.draratro.common.base.BaseModel;
import com.draratro.common.base.BasePresenter;
import com.draratro.common.base.BaseView;

import rx.Observable;

public interface ScanZxingContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中

    interface View extends BaseView {

        void successScanInfo(Intent api);

        String getScanType();
    }

    abstract class Presenter extends BasePresenter<View, Modle> {
        public abstract void getDeviceInfoByScanResult(String result);

    }

    interface Modle extends BaseModel {

        Observable<String> getDeviceInfoByCode(String code);
    }
}

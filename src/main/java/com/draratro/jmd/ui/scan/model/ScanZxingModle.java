package com.draratro.jmd.ui.scan.model;

import com.draratro.jmd.ui.scan.contract.ScanZxingContract;

import rx.Observable;

/**
 * The scan screen's model: a scanned code is the device code itself.
 */
public class ScanZxingModle implements ScanZxingContract.Modle {
    @Override
    public Observable<String> getDeviceInfoByCode(String code) {
        return Observable.just(code);
    }
}

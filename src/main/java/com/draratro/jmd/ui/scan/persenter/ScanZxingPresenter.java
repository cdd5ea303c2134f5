/*
 * Hands the scan string back to the view as a 'result' extra, trimmed of surrounding whitespace,
 * without calling the model.
 */
package com.draratro.jmd.ui.scan.persenter;

import android.content.Intent;

import com.draratro.jmd.ui.scan.contract.ScanZxingContract;

public class ScanZxingPresenter extends ScanZxingContract.Presenter {
    @Override
    public void getDeviceInfoByScanResult(final String result) {
        Intent intent = new Intent();
        intent.putExtra("result", result.trim());
        mView.successScanInfo(intent);
    }

}

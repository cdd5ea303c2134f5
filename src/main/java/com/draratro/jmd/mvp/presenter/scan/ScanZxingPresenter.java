package com.draratro.jmd.mvp.presenter.scan;

import com.draratro.common.base.BasePresenter;
import com.draratro.jmd.ui.scan.contract.ScanZxingView;
import com.draratro.jmd.ui.scan.model.ScanZxingModle;

/**
 * The QR scanner's presenter: the screen handles each result itself, so it only holds the view and
 * the model that BaseActivity hands it.
 */
public class ScanZxingPresenter extends BasePresenter<ScanZxingView, ScanZxingModle> {
}

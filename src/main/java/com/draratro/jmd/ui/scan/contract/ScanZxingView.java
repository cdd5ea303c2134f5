package com.draratro.jmd.ui.scan.contract;

import com.draratro.common.base.BaseView;

/**
 * The QR scanner screen as its presenter sees it: loading and error tips.
 */
public interface ScanZxingView extends BaseView {
}

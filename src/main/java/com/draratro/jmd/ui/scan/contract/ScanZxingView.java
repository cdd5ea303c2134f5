package com.draratro.jmd.ui.scan.contract;

/**
 * The scan screen as the scan presenter sees it.
 */
public interface ScanZxingView extends ScanZxingContract.View {
}

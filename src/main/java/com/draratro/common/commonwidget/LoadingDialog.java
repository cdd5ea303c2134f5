package com.draratro.common.commonwidget;

import android.app.Activity;

import com.draratro.common.R;

/**
 * The one loading dialog of the app: showing it again replaces the one shown before.
 */
public class LoadingDialog {
    private static final LoadingDialog instance = new LoadingDialog();
    private com.dalralio.common.view.LoadingDialog dialog;

    public static LoadingDialog getInstance() {
        return instance;
    }

    public void showDialogForLoading(Activity context) {
        showDialogForLoading(context, R.string.common_tip_loading, true);
    }

    public void showDialogForLoading(Activity context, int msg, boolean cancelable) {
        releaseDialogForLoading();
        dialog = new com.dalralio.common.view.LoadingDialog(context);
        dialog.show(context.getString(msg), cancelable);
    }

    public void cancelDialogForLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void releaseDialogForLoading() {
        cancelDialogForLoading();
        dialog = null;
    }
}

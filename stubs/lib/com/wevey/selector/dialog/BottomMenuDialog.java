/*
 * Stand-in for the wevey selector-dialog library's (com.wevey.selector.dialog, not served) bottom menu: up to three
 * stacked buttons at the bottom of the screen (confirm, middle, cancel). Confirm and middle report to their listeners;
 * cancel closes the menu unless a listener is set.
 */
package com.wevey.selector.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class BottomMenuDialog {
    private final Dialog dialog;
    private final Button confirm;
    private final Button middle;
    private final Button cancel;

    public BottomMenuDialog(Context context) {
        this(context, "Take photo", "Choose from album", "Cancel");
    }

    public BottomMenuDialog(Context context, String confirmText, String middleText) {
        this(context, confirmText, middleText, "Cancel");
    }

    public BottomMenuDialog(Context context, String confirmText, String middleText, String cancelText) {
        LinearLayout column = DialogViews.column(context);
        confirm = DialogViews.button(context, confirmText, 16, 0, null);
        middle = DialogViews.button(context, middleText, 16, 0, null);
        cancel = DialogViews.button(context, cancelText, 16, 0, v -> dismiss());
        column.addView(confirm);
        column.addView(middle);
        column.addView(cancel);
        dialog = DialogViews.dialog(context, column, 0, 0, Gravity.BOTTOM);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        confirm.setOnClickListener(listener);
    }

    public void setMiddleListener(View.OnClickListener listener) {
        middle.setOnClickListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        cancel.setOnClickListener(listener);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}

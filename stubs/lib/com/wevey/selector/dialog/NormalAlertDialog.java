/* Stand-in for the wevey selector-dialog library's (com.wevey.selector.dialog, not served) alert: a title, a message and two buttons reported to a DialogOnClickListener. */
package com.wevey.selector.dialog;

import android.app.Dialog;
import android.content.Context;

public class NormalAlertDialog {
    private final Dialog dialog;

    public NormalAlertDialog(Builder builder) {
        dialog = builder.create();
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

    public static class Builder extends AlertParams<Builder> {
        public Builder(Context context) {
            super(context);
        }
    }
}

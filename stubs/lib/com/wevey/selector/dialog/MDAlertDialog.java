/* Stand-in for the wevey selector-dialog library's (com.wevey.selector.dialog, not served) styled alert: NormalAlertDialog's content with sizes and colours set by its Builder. */
package com.wevey.selector.dialog;

import android.app.Dialog;
import android.content.Context;

public class MDAlertDialog {
    private final Dialog dialog;

    MDAlertDialog(Builder builder) {
        dialog = builder.create();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder extends AlertParams<Builder> {
        public Builder(Context context) {
            super(context);
        }

        public Builder setHeight(float height) {
            this.height = height;
            return this;
        }

        public Builder setWidth(float width) {
            this.width = width;
            return this;
        }

        public Builder setTitleVisible(boolean visible) {
            titleVisible = visible;
            return this;
        }

        public Builder setTitleTextColor(int colorRes) {
            titleColor = colorRes;
            return this;
        }

        public Builder setContentTextColor(int colorRes) {
            contentColor = colorRes;
            return this;
        }

        public Builder setLeftButtonTextColor(int colorRes) {
            leftColor = colorRes;
            return this;
        }

        public Builder setRightButtonTextColor(int colorRes) {
            rightColor = colorRes;
            return this;
        }

        public Builder setTitleTextSize(int sp) {
            titleSize = sp;
            return this;
        }

        public Builder setContentTextSize(int sp) {
            contentSize = sp;
            return this;
        }

        public Builder setButtonTextSize(int sp) {
            buttonSize = sp;
            return this;
        }

        public MDAlertDialog build() {
            return new MDAlertDialog(this);
        }
    }
}

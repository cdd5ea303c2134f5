/*
 * Part of the stand-in for the wevey selector-dialog library (com.wevey.selector.dialog, not served): what the
 * two-button alert builders (NormalAlertDialog, MDAlertDialog) collect, and the dialog made from it. Colours are
 * colour resource ids, sizes sp, width and height fractions of the screen (0: the content's own size).
 */
package com.wevey.selector.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

@SuppressWarnings("unchecked")
abstract class AlertParams<B extends AlertParams<B>> {
    final Context context;
    String titleText;
    String contentText;
    String leftText;
    String rightText;
    boolean titleVisible = true;
    boolean cancelable = true;
    boolean canceledOnTouchOutside = true;
    int titleColor;
    int contentColor;
    int leftColor;
    int rightColor;
    int titleSize = 18;
    int contentSize = 16;
    int buttonSize = 16;
    float width = 0.8f;
    float height;
    DialogOnClickListener listener;

    AlertParams(Context context) {
        this.context = context;
    }

    public B setTitleText(String text) {
        titleText = text;
        return (B) this;
    }

    public B setContentText(String text) {
        contentText = text;
        return (B) this;
    }

    public B setLeftButtonText(String text) {
        leftText = text;
        return (B) this;
    }

    public B setRightButtonText(String text) {
        rightText = text;
        return (B) this;
    }

    public B setOnclickListener(DialogOnClickListener listener) {
        this.listener = listener;
        return (B) this;
    }

    public B setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return (B) this;
    }

    public B setCanceledOnTouchOutside(boolean canceled) {
        canceledOnTouchOutside = canceled;
        return (B) this;
    }

    /** The buttons only report the click; the caller dismisses. */
    Dialog create() {
        LinearLayout column = DialogViews.column(context);
        if (titleVisible && titleText != null) {
            column.addView(DialogViews.text(context, titleText, titleSize, titleColor));
        }
        if (contentText != null) {
            column.addView(DialogViews.text(context, contentText, contentSize, contentColor));
        }
        column.addView(DialogViews.buttonRow(context,
                DialogViews.button(context, leftText, buttonSize, leftColor, v -> {
                    if (listener != null) {
                        listener.clickLeftButton(v);
                    }
                }),
                DialogViews.button(context, rightText, buttonSize, rightColor, v -> {
                    if (listener != null) {
                        listener.clickRightButton(v);
                    }
                })));
        Dialog dialog = DialogViews.dialog(context, column, width, height, Gravity.CENTER);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return dialog;
    }
}

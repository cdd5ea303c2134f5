/* Stand-in for the wevey selector-dialog library's (com.wevey.selector.dialog, not served) input dialog: a title, a text field and two buttons that report the typed text. */
package com.wevey.selector.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

public class MDEditDialog {
    private final Dialog dialog;

    public MDEditDialog(Builder builder) {
        Context context = builder.context;
        LinearLayout column = DialogViews.column(context);
        if (builder.titleText != null) {
            column.addView(DialogViews.text(context, builder.titleText, 18, 0));
        }
        EditText edit = new EditText(context);
        edit.setHint(builder.hintText);
        if (builder.hintColor != 0) {
            edit.setHintTextColor(context.getResources().getColor(builder.hintColor, null));
        }
        column.addView(edit);
        column.addView(DialogViews.buttonRow(context,
                DialogViews.button(context, builder.leftText, 16, 0, v -> {
                    if (builder.listener != null) {
                        builder.listener.clickLeftButton(v, edit.getText().toString());
                    }
                }),
                DialogViews.button(context, builder.rightText, 16, 0, v -> {
                    if (builder.listener != null) {
                        builder.listener.clickRightButton(v, edit.getText().toString());
                    }
                })));
        dialog = DialogViews.dialog(context, column, 0.8f, 0, Gravity.CENTER);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface OnClickEditDialogListener {
        void clickLeftButton(View view, String text);

        void clickRightButton(View view, String text);
    }

    public static class Builder {
        final Context context;
        String titleText;
        String hintText;
        int hintColor;
        String leftText;
        String rightText;
        OnClickEditDialogListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitleText(String text) {
            titleText = text;
            return this;
        }

        public Builder setHintText(String text) {
            hintText = text;
            return this;
        }

        public Builder setHintTextColor(int colorRes) {
            hintColor = colorRes;
            return this;
        }

        public Builder setLeftButtonText(String text) {
            leftText = text;
            return this;
        }

        public Builder setRightButtonText(String text) {
            rightText = text;
            return this;
        }

        public Builder setOnclickListener(OnClickEditDialogListener listener) {
            this.listener = listener;
            return this;
        }

        public MDEditDialog build() {
            return new MDEditDialog(this);
        }
    }
}

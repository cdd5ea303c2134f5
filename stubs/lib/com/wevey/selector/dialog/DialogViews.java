/*
 * Part of the stand-in for the wevey selector-dialog library (com.wevey.selector.dialog, not served): the views its
 * dialogs share, built in code (title, message, a row of buttons), and the dialog window that holds them.
 */
package com.wevey.selector.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

final class DialogViews {
    private DialogViews() {
    }

    static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    static LinearLayout column(Context context) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundColor(Color.WHITE);
        int pad = dp(context, 16);
        column.setPadding(pad, pad, pad, pad);
        return column;
    }

    static TextView text(Context context, CharSequence text, float sp, int colorRes) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(colorRes != 0 ? context.getResources().getColor(colorRes, null) : Color.DKGRAY);
        view.setPadding(0, 0, 0, dp(context, 12));
        return view;
    }

    static Button button(Context context, CharSequence text, float sp, int colorRes, View.OnClickListener onClick) {
        Button button = new Button(context);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        if (colorRes != 0) {
            button.setTextColor(context.getResources().getColor(colorRes, null));
        }
        button.setOnClickListener(onClick);
        return button;
    }

    /** Left and right buttons side by side, sharing the width. */
    static LinearLayout buttonRow(Context context, Button left, Button right) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.END);
        row.addView(left, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(right, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return row;
    }

    /** A dialog holding content; width and height are screen fractions, 0 keeps the content's own size. */
    static Dialog dialog(Context context, View content, float width, float height, int gravity) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(gravity);
            int screenW = context.getResources().getDisplayMetrics().widthPixels;
            int screenH = context.getResources().getDisplayMetrics().heightPixels;
            window.setLayout(width > 0 ? (int) (screenW * width) : ViewGroup.LayoutParams.MATCH_PARENT,
                    height > 0 ? (int) (screenH * height) : ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }
}

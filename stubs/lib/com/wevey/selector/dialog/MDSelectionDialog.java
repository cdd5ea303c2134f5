/* Stand-in for the wevey selector-dialog library's (com.wevey.selector.dialog, not served) choice list: one button per entry, the chosen one reported with its index. */
package com.wevey.selector.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.List;

public class MDSelectionDialog {
    private final Builder builder;
    private final LinearLayout column;
    private final Dialog dialog;

    public MDSelectionDialog(Builder builder) {
        this.builder = builder;
        column = DialogViews.column(builder.context);
        dialog = DialogViews.dialog(builder.context, column, 0.8f, 0, Gravity.CENTER);
    }

    public void setDataList(List<String> items) {
        column.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            column.addView(DialogViews.button(builder.context, items.get(i), 16, 0, v -> {
                if (builder.listener != null) {
                    builder.listener.onItemClick((Button) v, index);
                }
            }));
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        final Context context;
        DialogOnItemClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnItemListener(DialogOnItemClickListener listener) {
            this.listener = listener;
            return this;
        }
    }
}

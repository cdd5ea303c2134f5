package com.draratro.jmd.ui.zone.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;

import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.jmd.R;
import com.draratro.jmd.ui.zone.bean.CommentItem;
import com.draratro.jmd.ui.zone.presenter.CircleZonePresenter;

/**
 * The menu of a comment: its author may delete it.
 */
public class CommentDialog extends Dialog {

    public CommentDialog(Context context, final CircleZonePresenter presenter, final CommentItem item,
                         final int circlePosition, final int commentPosition) {
        super(context);
        Button delete = new Button(context);
        delete.setText(SharedPreferencesUtils.getLoginPreferences("uuid").equals(item.getUuid()) ? R.string.delect : R.string.cancel);
        delete.setOnClickListener(v -> {
            dismiss();
            if (presenter != null && SharedPreferencesUtils.getLoginPreferences("uuid").equals(item.getUuid())) {
                presenter.deleteComment(circlePosition, item.getId(), commentPosition);
            }
        });
        setContentView(delete);
    }
}

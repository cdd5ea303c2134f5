package com.draratro.jmd.module.circle.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.draratro.jmd.span.link.ClickSpanMovementMethod;
import com.draratro.jmd.span.link.PositionedClickSpan;
import com.draratro.jmd.ui.zone.bean.FavortItem;
import com.draratro.jmd.ui.zone.widget.FavortListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes the names of those who liked a post into its FavortListView, each name a link to the
 * list's span listener with its position.
 */
public class FavortAdapter {
    private List<FavortItem> data = new ArrayList<>();
    private FavortListView listView;

    public void bind(FavortListView listView) {
        this.listView = listView;
    }

    public void setData(List<FavortItem> data) {
        this.data = data == null ? new ArrayList<FavortItem>() : data;
    }

    public void refresh() {
        if (listView == null) {
            return;
        }
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (int i = 0; i < data.size(); i++) {
            if (i > 0) {
                text.append(", ");
            }
            String name = data.get(i).getUuidname() == null ? "" : data.get(i).getUuidname();
            int start = text.length();
            text.append(name);
            text.setSpan(new PositionedClickSpan(listView.getSpanClickListener(), i), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        listView.setText(text);
        listView.setMovementMethod(new ClickSpanMovementMethod());
    }
}

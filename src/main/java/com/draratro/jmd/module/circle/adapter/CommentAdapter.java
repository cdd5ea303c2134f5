package com.draratro.jmd.module.circle.adapter;

import android.content.Context;
import android.widget.TextView;

import com.draratro.jmd.R;
import com.draratro.jmd.ui.zone.bean.CommentItem;
import com.draratro.jmd.ui.zone.widget.CommentListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills a post's CommentListView with one row per comment ("name: text", or "name reply other:
 * text" for a reply); taps and long taps reach the list's listeners with the comment's position.
 */
public class CommentAdapter {
    private final Context context;
    private List<CommentItem> data = new ArrayList<>();
    private CommentListView listView;

    public CommentAdapter(Context context) {
        this.context = context;
    }

    public void bind(CommentListView listView) {
        this.listView = listView;
    }

    public void setData(List<CommentItem> data) {
        this.data = data == null ? new ArrayList<CommentItem>() : data;
    }

    public void refresh() {
        if (listView == null) {
            return;
        }
        listView.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            CommentItem item = data.get(i);
            TextView row = new TextView(context);
            String name = item.getUuidname() == null ? "" : item.getUuidname();
            if (item.getFuuidname() != null && !item.getFuuidname().isEmpty()) {
                name += context.getString(R.string.reply_who) + item.getFuuidname();
            }
            row.setText(name + ": " + item.getConten());
            final int position = i;
            row.setOnClickListener(v -> {
                if (listView.getOnItemClickListener() != null) {
                    listView.getOnItemClickListener().onItemClick(position);
                }
            });
            row.setOnLongClickListener(v -> {
                if (listView.getOnItemLongClickListener() != null) {
                    listView.getOnItemLongClickListener().onItemLongClick(position);
                }
                return true;
            });
            listView.addView(row);
        }
    }
}

/*
 * A LinearLayout that holds click and long-click listeners for comment rows and hands itself to a
 * CommentAdapter through bind. The view never invokes the listeners itself; they are reachable
 * only through the getters.
 */
package com.draratro.jmd.ui.zone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.draratro.jmd.module.circle.adapter.CommentAdapter;

public class CommentListView extends LinearLayout {

    /**
     * Stays null until setOnItemClick is called, so anything reading the getter must handle null.
     */
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public CommentListView(Context context) {
        super(context);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public OnItemLongClickListener getOnItemLongClickListener() {
        return onItemLongClickListener;
    }

    public void setAdapter(CommentAdapter adapter) {
        // Passing a null adapter throws NullPointerException, since bind is called on it directly.
        adapter.bind(this);
    }

    public void setOnItemClick(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClick(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * Receives only an int position, not the clicked view or its data.
     */
    public static interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }

}

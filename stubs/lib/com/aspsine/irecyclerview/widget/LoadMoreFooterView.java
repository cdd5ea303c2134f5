/* Stand-in for IRecyclerView's (com.aspsine:irecyclerview) load-more footer: a spinner with a line of text, built in code, shown while its status is not GONE. */
package com.aspsine.irecyclerview.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadMoreFooterView extends LinearLayout {

    public enum Status {
        GONE, LOADING, ERROR, THE_END
    }

    private final ProgressBar progress;
    private final TextView text;
    private Status status = Status.GONE;

    public LoadMoreFooterView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        progress = new ProgressBar(context);
        text = new TextView(context);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setStatus(Status.GONE);
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
        setVisibility(status == Status.GONE ? View.GONE : View.VISIBLE);
        progress.setVisibility(status == Status.LOADING ? View.VISIBLE : View.GONE);
        text.setText(status == Status.LOADING ? "Loading…" : status == Status.ERROR ? "Load failed" : "No more");
    }

    /** The list may ask for the next page only while no load is running or has ended it. */
    public boolean canLoadMore() {
        return status == Status.GONE || status == Status.ERROR;
    }
}

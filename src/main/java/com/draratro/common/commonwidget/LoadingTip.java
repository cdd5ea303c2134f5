package com.draratro.common.commonwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draratro.common.R;

/**
 * The state of a list while it loads: a spinner while loading, a tip when it is empty or failed,
 * nothing once it has finished.
 */
public class LoadingTip extends LinearLayout {
    private final View progress;
    private final View imgTipLogo;
    private final TextView tvTips;

    public enum LoadStatus {
        empty, error, loading, finish
    }

    public LoadingTip(Context context) {
        this(context, null);
    }

    public LoadingTip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.loading_tip, this);
        progress = findViewById(R.id.progress);
        imgTipLogo = findViewById(R.id.img_tip_logo);
        tvTips = findViewById(R.id.tv_tips);
        setLoadingTip(LoadStatus.loading);
    }

    /**
     * Shows the state with its default tip; setTips afterwards replaces the text.
     */
    public void setLoadingTip(LoadStatus status) {
        setVisibility(status == LoadStatus.finish ? GONE : VISIBLE);
        progress.setVisibility(status == LoadStatus.loading ? VISIBLE : GONE);
        imgTipLogo.setVisibility(status == LoadStatus.error ? VISIBLE : GONE);
        switch (status) {
            case empty:
                tvTips.setText(R.string.common_tip_empty);
                break;
            case error:
                tvTips.setText(R.string.common_tip_error);
                break;
            case loading:
                tvTips.setText(R.string.common_tip_loading);
                break;
            default:
                break;
        }
    }

    public void setTips(String tips) {
        tvTips.setText(tips);
    }
}

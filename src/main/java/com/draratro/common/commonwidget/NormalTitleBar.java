package com.draratro.common.commonwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draratro.common.R;

/**
 * The screens' title bar: a back text on the left (or an image in its place), the title in the
 * middle (a text, or a view of the caller's), and a text or an image on the right.
 */
public class NormalTitleBar extends FrameLayout {
    private final RelativeLayout rlCommonTitle;
    private final TextView tvBack;
    private final ImageView ivLeft;
    private final FrameLayout flTitle;
    private final TextView tvTitle;
    private final TextView tvRight;
    private final ImageView ivRight;

    /**
     * A right-text click that needs no view.
     */
    public interface OnRightTextListener {
        void onClick();
    }

    public NormalTitleBar(Context context) {
        this(context, null);
    }

    public NormalTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.bar_normal, this);
        rlCommonTitle = findViewById(R.id.rl_common_title);
        tvBack = findViewById(R.id.tv_back);
        ivLeft = findViewById(R.id.iv_left);
        flTitle = findViewById(R.id.fl_title);
        tvTitle = findViewById(R.id.tv_title);
        tvRight = findViewById(R.id.tv_right);
        ivRight = findViewById(R.id.iv_right);
    }

    public RelativeLayout getRlCommonTitle() {
        return rlCommonTitle;
    }

    public void setBackVisibility(boolean visible) {
        tvBack.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnLeftListener(OnClickListener listener) {
        tvBack.setOnClickListener(listener);
    }

    /**
     * Shows the left image in place of the back text.
     */
    public void setLeftImagSrc(int resId) {
        ivLeft.setImageResource(resId);
        setLeftImagVisibility(true);
    }

    public void setLeftImagVisibility(boolean visible) {
        ivLeft.setVisibility(visible ? VISIBLE : GONE);
        if (visible) {
            tvBack.setVisibility(GONE);
        }
    }

    public void setOnLeftImagListener(OnClickListener listener) {
        ivLeft.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        showTitleView(tvTitle);
        tvTitle.setText(title);
    }

    public void setTitle(int titleId) {
        setTitle(getContext().getString(titleId));
    }

    /**
     * Puts the caller's view in the title's place.
     */
    public void setTitle(View titleView) {
        if (titleView.getParent() != flTitle) {
            if (titleView.getParent() != null) {
                ((android.view.ViewGroup) titleView.getParent()).removeView(titleView);
            }
            flTitle.addView(titleView);
        }
        showTitleView(titleView);
    }

    private void showTitleView(View shown) {
        for (int i = 0; i < flTitle.getChildCount(); i++) {
            View child = flTitle.getChildAt(i);
            child.setVisibility(child == shown ? VISIBLE : GONE);
        }
    }

    public void setRightTitle(String text) {
        tvRight.setText(text);
    }

    public void setRightTitleVisibility(boolean visible) {
        tvRight.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnRightTextListener(OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }

    public void setOnRightTextListener(final OnRightTextListener listener) {
        tvRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
    }

    public void setRightImagSrc(int resId) {
        ivRight.setImageResource(resId);
        setRightImagVisibility(true);
    }

    public void setRightImagVisibility(boolean visible) {
        ivRight.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnRightImagListener(OnClickListener listener) {
        ivRight.setOnClickListener(listener);
    }
}

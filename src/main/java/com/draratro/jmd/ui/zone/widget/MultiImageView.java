package com.draratro.jmd.ui.zone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.draratro.common.commonutils.DisplayUtil;
import com.draratro.common.commonutils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A post's pictures, three to a row; a tap hands the picture's position to the listener.
 */
public class MultiImageView extends LinearLayout {
    private static final int PER_ROW = 3;
    private List<String> list = new ArrayList<>();
    private OnImageClickListener listener;

    public interface OnImageClickListener {
        void onImageClick(View view, int position);
    }

    public MultiImageView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    public void setList(List<String> list) {
        this.list = list == null ? new ArrayList<String>() : list;
        removeAllViews();
        int size = DisplayUtil.dip2px(80);
        LinearLayout row = null;
        for (int i = 0; i < this.list.size(); i++) {
            if (i % PER_ROW == 0) {
                row = new LinearLayout(getContext());
                addView(row);
            }
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(0, 0, DisplayUtil.dip2px(4), DisplayUtil.dip2px(4));
            row.addView(image, params);
            ImageLoaderUtils.display(getContext(), image, this.list.get(i));
            final int position = i;
            image.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onImageClick(v, position);
                }
            });
        }
    }
}

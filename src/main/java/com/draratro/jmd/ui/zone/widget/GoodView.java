package com.draratro.jmd.ui.zone.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

/**
 * The short "liked" mark that shows above the like button for a moment.
 */
public class GoodView extends PopupWindow {
    private final ImageView image;

    public GoodView(Context context) {
        super(context);
        image = new ImageView(context);
        setContentView(image);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
    }

    public void setImage(int resId) {
        image.setImageResource(resId);
    }

    public void show(View anchor) {
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        showAsDropDown(anchor, 0, -2 * anchor.getHeight());
        new Handler(Looper.getMainLooper()).postDelayed(this::dismiss, 800);
    }
}

package com.draratro.common.commonwidget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The loading tip of a file transfer (a firmware update); it behaves as LoadingTip.
 */
public class MiniFileLoadTip extends LoadingTip {

    public MiniFileLoadTip(Context context) {
        super(context);
    }

    public MiniFileLoadTip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package com.draratro.common.commonwidget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The loading tip of a file transfer (a firmware update); it behaves as LoadingTip.
 */
public class LoadingFileTip extends LoadingTip {

    public LoadingFileTip(Context context) {
        super(context);
    }

    public LoadingFileTip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

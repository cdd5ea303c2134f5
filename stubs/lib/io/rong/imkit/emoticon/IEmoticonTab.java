/*
 * Stand-in for RongCloud IMKit's emoticon tab of the extension bar.
 */
package io.rong.imkit.emoticon;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

public interface IEmoticonTab {
    Drawable obtainTabDrawable(Context context);

    View obtainTabPager(Context context);
}

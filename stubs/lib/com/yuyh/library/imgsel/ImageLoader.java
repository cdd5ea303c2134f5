/* Stand-in for the image selector library's (com.yuyh.library.imgsel, not served) thumbnail loader: the app draws each picture path into an ImageView. */
package com.yuyh.library.imgsel;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}

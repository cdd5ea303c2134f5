/* Stand-in for the Banner 1.4 library's (com.youth.banner, that API not served) picture loader: the app draws each banner entry into an ImageView. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}

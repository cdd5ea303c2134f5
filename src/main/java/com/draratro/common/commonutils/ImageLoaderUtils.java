package com.draratro.common.commonutils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a picture (a URL or a file path) into a view through Glide.
 */
public class ImageLoaderUtils {

    public static void display(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void display(Context context, ImageView imageView, String url, int placeholder, int error) {
        Glide.with(context).load(url).placeholder(placeholder).error(error).into(imageView);
    }
}

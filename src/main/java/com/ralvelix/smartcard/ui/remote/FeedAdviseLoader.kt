package com.ralvelix.smartcard.ui.remote

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.yuyh.library.imgsel.ImageLoader

/**
 * Draws the image picker's thumbnails through Glide.
 */
class FeedAdviseLoader : ImageLoader {
    override fun displayImage(context: Context, path: String, imageView: ImageView) {
        Glide.with(context).load(path).into(imageView)
    }
}

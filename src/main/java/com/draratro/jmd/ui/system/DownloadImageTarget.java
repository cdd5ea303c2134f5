/*
 * Receives the image DownloadImageClickListener loaded, turns it into a bitmap with
 * SaveImageTarget.toBitmap and has the activity save it.
 */
package com.draratro.jmd.ui.system;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class DownloadImageTarget extends SimpleTarget<Drawable> {
    final DownloadImageClickListener listener;

    DownloadImageTarget(DownloadImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation) {
        listener.activity.stopProgressDialog();
        Bitmap bitmap = SaveImageTarget.toBitmap(resource);
        // The file name is the text after the last '/': "a/b/pic.jpg" gives "pic.jpg", and a URL
        // with no '/' is used whole because -1 + 1 is 0.
        listener.activity.saveBitmap(listener.imageUrl.substring(listener.imageUrl.lastIndexOf("/") + 1), bitmap);
        Toast.makeText(listener.activity.mContext, listener.activity.getString(2131689608) + "/draratro/images/circle", Toast.LENGTH_SHORT).show();
    }
}

package com.draratro.jmd.ui.system;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.draratro.common.commonutils.LogUtils;

/**
 * Receives the loaded image for the save option, writes it to disk and tells the user where.
 */
class SaveImageTarget extends SimpleTarget<Drawable> {
    final SaveImageClickListener listener;

    SaveImageTarget(SaveImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation) {
        // The progress dialog started on click is closed before writing; on a failed load this
        // method is not called, so it stays open.
        listener.activity.stopProgressDialog();
        LogUtils.e("图片", "保存");
        // Assumes Glide yields a BitmapDrawable; other drawable types, such as animated ones, fail
        // this cast.
        Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
        // The file name is the text after the last slash; a URL ending in a slash gives an empty
        // name.
        listener.activity.saveBitmap(listener.imageUrl.substring(listener.imageUrl.lastIndexOf("/") + 1), bitmap);
        Toast.makeText(listener.activity.mContext, listener.activity.getString(2131689608) + "/draratro/images/circle", Toast.LENGTH_SHORT).show();
    }
}

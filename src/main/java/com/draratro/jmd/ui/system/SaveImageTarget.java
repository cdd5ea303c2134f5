/*
 * Receives the image SaveImageClickListener loaded, converts it to a Bitmap and stores it through
 * BigImagePagerActivity.saveBitmap. Its static toBitmap is shared with DownloadImageTarget.
 */
package com.draratro.jmd.ui.system;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.draratro.common.commonutils.LogUtils;

/**
 * The no-argument SimpleTarget asks Glide for the image at its original size, so the saved file is
 * not scaled down to any view.
 */
class SaveImageTarget extends SimpleTarget<Drawable> {
    final SaveImageClickListener listener;

    SaveImageTarget(SaveImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation) {
        // The progress dialog is stopped first; the save that follows runs in this callback with
        // no progress shown.
        listener.activity.stopProgressDialog();
        LogUtils.e("图片", "保存");
        Bitmap bitmap = toBitmap(resource);
        // Saves under the URL's last path segment; "img/cat.png" is stored as "cat.png" in the
        // activity's images folder.
        listener.activity.saveBitmap(listener.imageUrl.substring(listener.imageUrl.lastIndexOf("/") + 1), bitmap);
        Toast.makeText(listener.activity.mContext, listener.activity.getString(2131689608) + "/draratro/images/circle", Toast.LENGTH_SHORT).show();
    }

    /**
     * A BitmapDrawable gives its bitmap directly; other drawable types, such as animated ones,
     * are drawn onto a new bitmap.
     */
    static Bitmap toBitmap(Drawable resource) {
        if (resource instanceof BitmapDrawable) {
            return ((BitmapDrawable) resource).getBitmap();
        }
        // A drawable with no intrinsic size reports -1, and createBitmap rejects sizes below 1, so
        // Math.max raises it; -1 by 300 becomes a 1 by 300 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, resource.getIntrinsicWidth()), Math.max(1, resource.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds must cover the whole canvas before drawing, or the drawable would paint into
        // whatever bounds it had before.
        resource.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        resource.draw(canvas);
        return bitmap;
    }
}

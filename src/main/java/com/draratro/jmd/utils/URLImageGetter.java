/*
 * Supplies images for Html text in a TextView. getDrawable returns a placeholder drawable at once
 * and starts a Glide load. When the image arrives, the callback scales it to fit the screen minus
 * margins, swaps it into the same drawable, and re-sets the TextView text so the layout picks up
 * the new bounds. The class also offers static helpers to rescale a bitmap with a matrix and to
 * save one as JPEG under the course image folder.
 */
package com.draratro.jmd.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.draratro.common.commonutils.DisplayUtil;
import com.draratro.common.commonutils.StringUtils;
import com.dalralio.common.utils.SystemConstants;
import com.draratro.jmd.R;
import com.draratro.jmd.app.AppApplication;

import java.io.File;
import java.io.FileOutputStream;

public class URLImageGetter  implements Html.ImageGetter {

    private int mPicWidth;
    private TextView mTextView;
    private static final String mFilePath = SystemConstants.imagesPath+"/course/";

    public URLImageGetter(TextView textView) {
        mTextView = textView;
        // getWidth() is 0 if the view has not been laid out yet. This width is used only by
        // getDrawableFromDisk for its bounds.
        mPicWidth=textView.getWidth();
    }

    /**
     * The context argument is ignored, and only the TextView is kept.
     */
    public URLImageGetter(Context context, TextView textView) {
        this(textView);
    }

    @Override
    public Drawable getDrawable(String url) {
        // An empty or null source URL yields no drawable, and no load is started.
        if (StringUtils.isEmpty(url)) {
            return null;
        }

        //网络请求
        return getDrawableFromNet(url);
    }

    private Drawable getDrawableFromDisk(File file) {
        Drawable mDrawable = Drawable.createFromPath(file.getAbsolutePath());
        if (mDrawable != null) {
            int min = calculatePicHeight(mDrawable);
            // The drawable is stretched to mPicWidth, with its height scaled by the same ratio to
            // keep its aspect.
            mDrawable.setBounds(0, 0, mPicWidth, min);
        }
        return mDrawable;
    }

    //调整高度
    private int calculatePicHeight(Drawable mDrawable) {
        float width = mDrawable.getIntrinsicWidth();
        // Height over width of the intrinsic size. For example, a 400×200 image gives 0.5, and
        // with mPicWidth 1000 the height becomes 500.
        float rate = (mDrawable.getIntrinsicHeight() / width);
        return (int) (mPicWidth * rate);
    }


    private Drawable getDrawableFromNet(String imageUrl) {
        //默认大小
        final URLDrawable drawable = new URLDrawable();
        // The loading image sets the initial bounds, so the text layout reserves that space until
        // the real image replaces it.
        Bitmap bitmap = BitmapFactory.decodeResource(AppApplication.getAppResources(), R.drawable.ic_image_loading);
        drawable.bitmap = bitmap;
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Loading through the application context ties the request to the application rather than
        // to an activity.
        Glide.with(AppApplication.getAppContext()).load(imageUrl).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                try {
                    // Only a BitmapDrawable can be cast here. Any other drawable type throws
                    // ClassCastException, which is caught below, and the placeholder stays in
                    // place.
                    Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                    int maxWidth = DisplayUtil.getScreenWidth(AppApplication.getAppContext())-DisplayUtil.dip2px(32);
                    int maxHeight = DisplayUtil.getScreenHeight(AppApplication.getAppContext())-DisplayUtil.dip2px(48);
                    // The scale is the smaller of the width and height ratios, capped at 1, so
                    // images shrink to fit but never enlarge. For example, with a maxWidth of 984
                    // and a 2000×1000 image, the width ratio 0.492 wins if the height ratio is
                    // larger, giving 984×492. Math.max(1, …) keeps each side at least 1 pixel for
                    // createBitmap.
                    float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
                    drawable.bitmap =zoomImg(bitmap,Math.max(1, Math.round(bitmap.getWidth() * scale)),Math.max(1, Math.round(bitmap.getHeight() * scale)));
                    drawable.setBounds(0, 0, drawable.bitmap.getWidth(),  drawable.bitmap.getHeight());
                    mTextView.invalidate();
                    // invalidate only redraws with the old layout. Setting the same text again
                    // rebuilds the layout so the span uses the drawable's new bounds.
                    mTextView.setText(mTextView.getText());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return drawable;
    }

    /**
     * Draws its own bitmap field at the origin with the drawable's paint. It draws nothing while
     * that field is null, and the bitmap held by the BitmapDrawable superclass is never set.
     */
    public class URLDrawable extends BitmapDrawable {
        protected Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    }


    public static String saveBitmapToSDCard(Bitmap bitmap, String filename) {
        String imgPath;
        imgPath=mFilePath + filename;
        try {
            // FileOutputStream throws if the course folder does not exist. That exception is
            // caught, and the method then returns null instead of the path.
            FileOutputStream fos =new FileOutputStream(imgPath);
            // The bitmap is written as JPEG at quality 90, regardless of the file name's
            // extension.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return imgPath;
    }

    public static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        // The per-axis factors are independent, so the aspect changes unless the caller keeps it.
        // For example, 2000×1000 to 984×492 gives 0.492 on both axes.
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return newbm;
    }

}

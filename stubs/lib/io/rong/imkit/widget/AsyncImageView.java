/*
 * Stand-in for RongCloud IMKit's avatar view: shows the picture an avatar address names, a
 * "drawable://<id>" resource, a local file or content, or a web picture (through Glide).
 */
package io.rong.imkit.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class AsyncImageView extends ImageView {
    public AsyncImageView(Context context) {
        super(context);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAvatar(Uri uri) {
        if (uri == null || uri.getScheme() == null) {
            return;
        }
        String scheme = uri.getScheme();
        if ("drawable".equals(scheme)) {
            try {
                setImageResource(Integer.parseInt(uri.getAuthority()));
            } catch (NumberFormatException ignored) {
                // not a resource id: nothing to show
            }
        } else if ("http".equals(scheme) || "https".equals(scheme)) {
            Glide.with(getContext().getApplicationContext()).load(uri).into(this);
        } else {
            setImageURI(uri);
        }
    }

    /** Shows defaultResId until (or unless) the avatar address gives a picture. */
    public void setAvatar(String url, int defaultResId) {
        if (defaultResId != 0) {
            setImageResource(defaultResId);
        }
        if (url != null && !url.isEmpty()) {
            setAvatar(Uri.parse(url));
        }
    }
}

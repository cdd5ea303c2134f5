/*
 * Handles the bottom menu's middle action. It dismisses the menu if it is still showing and starts
 * the activity's progress dialog. It then has Glide load the URL, with a tenth-size thumbnail
 * request, into a DownloadImageTarget, which saves the image through the activity.
 */
package com.draratro.jmd.ui.system;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DownloadImageClickListener implements View.OnClickListener {
    /**
     * Package-private so DownloadImageTarget can reach the activity and the URL.
     */
    final BigImagePagerActivity activity;
    final String imageUrl;

    DownloadImageClickListener(BigImagePagerActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (activity.dialog != null && activity.dialog.isShowing())
            activity.dialog.dismiss();
        // DownloadImageTarget stops this progress dialog once the image arrives.
        activity.startProgressDialog(true);

        //save
        RequestBuilder<Drawable> drawable = Glide.with(activity.mContext).load(imageUrl);
        drawable.thumbnail(0.1f);
        drawable.into(new DownloadImageTarget(this));
        NBSActionInstrumentation.onClickEventExit();
    }
}

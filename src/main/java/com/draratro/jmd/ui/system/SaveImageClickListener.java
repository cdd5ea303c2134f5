/*
 * Handles the bottom menu's confirm action. It dismisses the menu if it is still showing and
 * starts the activity's progress dialog. It then loads the URL with Glide into a SaveImageTarget,
 * which stops the dialog and writes the image.
 */
package com.draratro.jmd.ui.system;

import android.view.View;

import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SaveImageClickListener implements View.OnClickListener {
    final BigImagePagerActivity activity;
    final String imageUrl;

    SaveImageClickListener(BigImagePagerActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Checking isShowing avoids dismissing a menu that has already closed.
        if (activity.dialog != null && activity.dialog.isShowing())
            activity.dialog.dismiss();
        activity.startProgressDialog(true);

        //save
        Glide.with(activity.mContext).load(imageUrl).into(new SaveImageTarget(this));
        NBSActionInstrumentation.onClickEventExit();
    }
}

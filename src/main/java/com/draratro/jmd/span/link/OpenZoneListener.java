/*
 * Opens CircleZoneActivity for one user, fixed at construction, when a span is clicked, passing
 * the uuid, nickname and avatar as extras. The clicked position is ignored, so every span sharing
 * one instance opens the same profile.
 */
package com.draratro.jmd.span.link;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;

import com.draratro.jmd.ui.zone.activity.CircleZoneActivity;

public class OpenZoneListener implements OnSpanClickListener {
    private Context context;
    private SpannableString nickname;
    private String uuid;
    private String avatar;

    public OpenZoneListener(Context context, SpannableString nickname, String uuid, String avatar) {
        this.context = context;
        this.nickname = nickname;
        this.uuid = uuid;
        this.avatar = avatar;
    }

    @Override
    public void onSpanClick(int position) {
        Intent intent1 = new Intent(context, CircleZoneActivity.class);
        intent1.putExtra("person", false);
        intent1.putExtra("uuid", uuid);
        // Sent as a plain String, which drops any span styling.
        intent1.putExtra("nickname", nickname.toString());
        intent1.putExtra("avatar", avatar);

        context.startActivity(intent1);
    }
}

package com.draratro.jmd.ui.rongim;

import android.content.Context;
import android.widget.TextView;

import com.aspsine.irecyclerview.baseadapter.CommonAdpter;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.draratro.jmd.R;
import com.draratro.jmd.bean.ContantsSearchEntity;

import io.rong.imkit.widget.AsyncImageView;

/**
 * One row per user found: picture and name. A tap checks whether the user is already a friend.
 */
class ContantsSearchAdapter extends CommonAdpter<ContantsSearchEntity> {
    private final AddContanceActivity activity;

    ContantsSearchAdapter(AddContanceActivity activity, Context context, int layoutId) {
        super(context, layoutId);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolderHelper helper, final ContantsSearchEntity user) {
        AsyncImageView img = helper.getView(R.id.img);
        img.setAvatar(user.getAvatar(), R.drawable.rc_default_portrait);
        TextView name = helper.getView(R.id.name);
        name.setText(user.getNickName());
        helper.getConvertView().setOnClickListener(v -> activity.checkFriendRelation(user.getUuid()));
    }
}

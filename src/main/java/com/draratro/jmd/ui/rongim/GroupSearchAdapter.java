package com.draratro.jmd.ui.rongim;

import android.content.Context;
import android.widget.TextView;

import com.aspsine.irecyclerview.baseadapter.CommonAdpter;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.draratro.jmd.R;
import com.draratro.jmd.bean.GroupEntity;

import io.rong.imkit.widget.AsyncImageView;

/**
 * One row per group found: picture and name. A tap checks whether the account is already in it.
 */
class GroupSearchAdapter extends CommonAdpter<GroupEntity> {
    private final AddGroupActivity activity;

    GroupSearchAdapter(AddGroupActivity activity, Context context, int layoutId) {
        super(context, layoutId);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolderHelper helper, final GroupEntity group) {
        AsyncImageView img = helper.getView(R.id.img);
        img.setAvatar(group.getAvatar(), R.drawable.rc_default_portrait);
        TextView name = helper.getView(R.id.name);
        name.setText(group.getGroupName());
        helper.getConvertView().setOnClickListener(v -> activity.checkGroupMembership(group.getGroupId()));
    }
}

/*
 * Binds RemoteControlEntity records to item_right_door rows showing image, name, type, frequency,
 * full update time, an electronic tip image and an admin-only offline badge. Rows are recycled
 * through a ChildViewHolder stored as the view tag, and each bind resets colour, visibility and
 * text so no state carries over between items. The list passed in is kept by reference and addAll
 * grows it in place before refreshing.
 */
package com.draratro.jmd.widget.listview.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.common.commonutils.TimeUtil;
import com.draratro.jmd.R;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.bean.RemoteControlEntity;

import java.util.List;

public class RightDoorAdapter extends BaseAdapter {
    private List<RemoteControlEntity> remoteControlEntities;
    private LayoutInflater inflater;
    /**
     * Set only by the three-argument constructor and not read anywhere in this adapter.
     */
    private boolean isShowDetail = false;
    private Context mContext;

    public RightDoorAdapter(Context mContext, List<RemoteControlEntity> remoteControlEntities) {
        this.mContext = mContext;
        this.remoteControlEntities = remoteControlEntities;
        this.inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public RightDoorAdapter(Context mContext, List<RemoteControlEntity> remoteControlEntities, boolean isShowDetail) {
        this.mContext = mContext;
        this.isShowDetail = isShowDetail;
        this.remoteControlEntities = remoteControlEntities;
        this.inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return remoteControlEntities.size();
    }

    /**
     * Appends to the same list the caller supplied, then notifyDataSetChanged asks the ListView to
     * rebind.
     */
    public void addAll(List<RemoteControlEntity> list) {
        remoteControlEntities.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position rather than the entity, so lookups must go through the caller's
        // list.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ChildViewHolder childViewHolder;
        // The layout is inflated only when no recycled view is given; otherwise the cached holder
        // from the tag is reused.
        if (view == null) {
            childViewHolder = new ChildViewHolder();
            view = inflater.inflate(com.draratro.jmd.R.layout.item_right_door, viewGroup, false);
            childViewHolder.lv_customize_item_image = (ImageView) view.findViewById(R.id.lv_customize_item_image);
            childViewHolder.lv_customize_item_text = (TextView) view.findViewById(R.id.lv_customize_item_text);
            childViewHolder.tv_type = (TextView) view.findViewById(R.id.tv_type);
            childViewHolder.tv_rate = (TextView) view.findViewById(R.id.tv_rate);
            childViewHolder.tv_flag = (TextView) view.findViewById(R.id.tv_flag);
            childViewHolder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            childViewHolder.ele_tip = (ImageView) view.findViewById(R.id.ele_tip);
            view.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) view.getTag();
        }
        JMDHttpClient.JMDPicasso(remoteControlEntities.get(i).getdImgurl(), childViewHolder.lv_customize_item_image, R.drawable.rc_image_error);
        childViewHolder.lv_customize_item_text.setText(remoteControlEntities.get(i).getdName());
        // Same colour rule as the general list: distinguish 1 with linkMode 0 gives blue,
        // distinguish 1 with isPass 1 gives red, all other cases give black.
        if (remoteControlEntities.get(i).getdDistinguish() == 1) {
            if (remoteControlEntities.get(i).getdLinkMode() == 0) {
                childViewHolder.lv_customize_item_text.setTextColor(Color.BLUE);
            }
            else if (remoteControlEntities.get(i).getdIsPass() == 1) {
                childViewHolder.lv_customize_item_text.setTextColor(Color.RED);
            } else {
                childViewHolder.lv_customize_item_text.setTextColor(Color.BLACK);
            }
        } else {
            childViewHolder.lv_customize_item_text.setTextColor(Color.BLACK);
        }
        // For distinguish 3 the tip is shown and its drawable chosen by language: any language
        // string containing "zh" uses ele_zh, anything else ele_en. Other records hide it.
        if (remoteControlEntities.get(i).getdDistinguish() == 3){
            childViewHolder.ele_tip.setVisibility(View.VISIBLE);
            if (SharedPreferencesUtils.getLanguage().contains("zh")){
                childViewHolder.ele_tip.setImageResource(R.drawable.ele_zh);
            }else {
                childViewHolder.ele_tip.setImageResource(R.drawable.ele_en);
            }
        }else {
            childViewHolder.ele_tip.setVisibility(View.GONE);
        }
        // Only the rate goes here, with " MHZ" appended; the mode is shown on its own in tv_type.
        childViewHolder.tv_rate.setText(remoteControlEntities.get(i).getDRate() + " MHZ");
        // Unlike the other list, the whole formatted string is shown, not split; a null or
        // non-numeric update time throws NumberFormatException in parseLong.
        childViewHolder.tv_time.setText(TimeUtil.getStringByFormat(Long.parseLong(remoteControlEntities.get(i).getdUpdateTime())));

        childViewHolder.tv_type.setText(remoteControlEntities.get(i).getdMode());

        // The badge text and visibility are set only for an admin viewing a record whose flag is
        // 2; all other paths hide it so a recycled row cannot show a stale badge.
        if (SharedPreferencesUtils.getLoginPreferences("isAdmin").equals("1")) {//是管理员
            if (remoteControlEntities.get(i).getdFlag() == 2) {//2未上线
                childViewHolder.tv_flag.setText(R.string.Not_online);
                childViewHolder.tv_flag.setVisibility(View.VISIBLE);
            } else {
                childViewHolder.tv_flag.setVisibility(View.GONE);
            }
        } else {
            childViewHolder.tv_flag.setVisibility(View.GONE);
        }
        return view;
    }

    class ChildViewHolder {
        private ImageView lv_customize_item_image;
        private TextView lv_customize_item_text;
        private TextView tv_type;
        private TextView tv_flag;
        private TextView tv_time;
        private TextView tv_rate;
        private ImageView ele_tip;
    }
}

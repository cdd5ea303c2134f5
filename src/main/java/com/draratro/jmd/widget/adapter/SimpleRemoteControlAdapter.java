/*
 * Binds RemoteControlEntity records to a shorter row layout showing picture, name, mode, rate,
 * update time, an admin-only tag and a language-specific status icon. getView reuses rows through
 * the ViewHolder tag and sets each view's content or visibility on every bind. It reads the saved
 * language and the admin flag from preferences on each call.
 */
package com.draratro.jmd.widget.adapter;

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

public class SimpleRemoteControlAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<RemoteControlEntity> remoteControlEntities;

    /**
     * Only the list, held by reference, and an inflater built from the context are kept.
     */
    public SimpleRemoteControlAdapter(Context context, List<RemoteControlEntity> remoteControlEntities, boolean isChip) {
        this.remoteControlEntities = remoteControlEntities;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return remoteControlEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_simple_remote_control, parent, false);
            holder.image = (ImageView) convertView.findViewById(R.id.item_remote_control_imageView);
            holder.name = (TextView) convertView.findViewById(R.id.item_remote_control_name);
            holder.mode = (TextView) convertView.findViewById(R.id.item_remote_control_frequency);
            holder.rate = (TextView) convertView.findViewById(R.id.item_simple_remote_control_rate);
            holder.flagText = convertView.findViewById(R.id.item_remote_control_adminChips_flag);
            holder.time = (TextView) convertView.findViewById(R.id.item_remote_control_time);
            holder.statusImage = (ImageView) convertView.findViewById(R.id.item_remote_control_distinguist);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        JMDHttpClient.JMDPicasso(remoteControlEntities.get(position).getdImgurl(), holder.image, R.drawable.icon_key_default);
        holder.name.setText(remoteControlEntities.get(position).getdName());
        // Same colour rule as RemoteControlAdapter: blue for dDistinguish 1 with dLinkMode 0; red
        // for dDistinguish 1 with another link mode and dIsPass 1; black in every other case.
        if (remoteControlEntities.get(position).getdDistinguish() == 1) {
            if (remoteControlEntities.get(position).getdLinkMode() == 0) {
                holder.name.setTextColor(Color.BLUE);//蓝色
            } else {
                if ((remoteControlEntities.get(position).getdIsPass() == 1)) {
                    holder.name.setTextColor(Color.RED);//红色
                } else {
                    holder.name.setTextColor(Color.BLACK);//黑色
                }
            }

        } else {
            holder.name.setTextColor(Color.BLACK);//黑色
        }

        // dDistinguish 3 shows the status icon. It uses the Chinese image when the saved language
        // value contains "zh" and the English one otherwise. The image is set on each bind because
        // a recycled view may hold either one.
        if (remoteControlEntities.get(position).getdDistinguish() == 3) {
            holder.statusImage.setVisibility(View.VISIBLE);
            if (SharedPreferencesUtils.getLanguage().contains("zh")) {
                holder.statusImage.setImageResource(R.drawable.icon_chinese_yellow);
            } else {
                holder.statusImage.setImageResource(R.drawable.icon_english_yellow);
            }
        } else {
            holder.statusImage.setVisibility(View.GONE);
        }

        // Unlike the fuller adapter, rate and mode sit in separate views here.
        holder.rate.setText(remoteControlEntities.get(position).getDRate() + " MHZ");
        // The whole formatted time string goes into one view. dUpdateTime must parse as a long, or
        // Long.parseLong throws NumberFormatException.
        holder.time.setText(TimeUtil.getStringByFormat(Long.parseLong(remoteControlEntities.get(position).getdUpdateTime())));
        holder.mode.setText(remoteControlEntities.get(position).getdMode());

        //判断当前账号是否为管理员
        String isAdmin = SharedPreferencesUtils.getLoginPreferences("isAdmin");
        // Only "1" counts as admin, and the tag is hidden in every other case so reused rows don't
        // keep it.
        if (isAdmin.equals("1")) {
            //dFlag为2时显示标签，否则隐藏
            if (remoteControlEntities.get(position).getdFlag() == 2) {
                holder.flagText.setText(R.string.chips_string_tag);
                holder.flagText.setVisibility(View.VISIBLE);
            } else {
                holder.flagText.setVisibility(View.GONE);
            }
        } else {
            holder.flagText.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ViewHolder {
        private ImageView image;
        private TextView name;
        private TextView mode;
        private TextView rate;
        private TextView time;
        private TextView flagText;//管理员可见的标签
        private ImageView statusImage;//dDistinguish为3时显示的标记图标
    }
}

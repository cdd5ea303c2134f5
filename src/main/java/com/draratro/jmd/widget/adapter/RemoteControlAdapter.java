/*
 * Binds RemoteControlEntity records to rows of a remote-control layout: picture, name coloured by
 * status, chip, FCCID, key values, update date and time, mode with rate, and an admin-only tag.
 * getView creates a row or reuses one through the ViewHolder tag, then fills each field from the
 * entity at that position. Display labels come from the Context's string resources, and the admin
 * flag is read from login preferences on each call. Every view in the holder gets a value or a
 * visibility on every bind, so a recycled row keeps nothing of the entity it showed before.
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
import com.draratro.common.commonutils.StringUtils;
import com.draratro.common.commonutils.TimeUtil;
import com.draratro.jmd.R;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.bean.RemoteControlEntity;

import java.util.List;

public class RemoteControlAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<RemoteControlEntity> remoteControlEntities;

    public RemoteControlAdapter(Context context, List<RemoteControlEntity> remoteControlEntities) {
        this.context = context;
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
        // View lookups run only once per inflated row; reused rows take them from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_remote_control, parent, false);
            holder.image = (ImageView) convertView.findViewById(R.id.item_remote_control_imageView);
            holder.name = (TextView) convertView.findViewById(R.id.item_remote_control_name);
            holder.frequency = (TextView) convertView.findViewById(R.id.item_remote_control_frequency);
            holder.keys = (TextView) convertView.findViewById(R.id.item_remote_control_key);
            holder.flagText = convertView.findViewById(R.id.item_remote_control_adminChips_flag);
            holder.timeText = (TextView) convertView.findViewById(R.id.item_remote_control_time);
            holder.fccidText = (TextView) convertView.findViewById(R.id.item_remote_control_fccid);
            holder.statusImage = convertView.findViewById(R.id.item_remote_control_distinguist);
            holder.dateText = (TextView) convertView.findViewById(R.id.item_remote_control_date);
            holder.chip = (TextView) convertView.findViewById(R.id.item_remote_control_chip);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        JMDHttpClient.JMDPicasso(remoteControlEntities.get(position).getdImgurl(), holder.image, R.drawable.icon_key_default);
        holder.name.setText(remoteControlEntities.get(position).getdName());
        // Name colour: dDistinguish 1 with dLinkMode 0 gives blue; dDistinguish 1 with any other
        // link mode gives red when dIsPass is 1 and black otherwise; any other dDistinguish gives
        // black. For example, dDistinguish 1, dLinkMode 2 and dIsPass 0 end black. Each path sets
        // a colour so a recycled row never keeps the old one.
        if (remoteControlEntities.get(position).getdDistinguish() == 1) {
            if (remoteControlEntities.get(position).getdLinkMode() == 0) {
                holder.name.setTextColor(Color.BLUE);//蓝色

            } else {
                if ((remoteControlEntities.get(position).getdIsPass() == 1)) {
                    holder.name.setTextColor(Color.RED);
                } else {
                    holder.name.setTextColor(Color.BLACK);
                }
            }
        } else {
            holder.name.setTextColor(Color.BLACK);//黑色
        }

        //dDistinguish为3时显示标记图标
        if (remoteControlEntities.get(position).getdDistinguish() == 3) {
            holder.statusImage.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden icon takes no room in the row.
            holder.statusImage.setVisibility(View.GONE);
        }

        //显示Chip信息，没有Chip数据时，顯示"未知"
        if (!StringUtils.isEmpty(remoteControlEntities.get(position).getdChip())) {
            holder.chip.setText(context.getString(R.string.chip) + "   " + remoteControlEntities.get(position).getdChip());
        } else {
            holder.chip.setText(context.getString(R.string.chip) + "   " + context.getString(R.string.unknow));
        }

        String fccid;
        if (!StringUtils.isEmpty(remoteControlEntities.get(position).getFccid())) {
            // Same label pattern as the chip: the literal "FCCID" and three spaces, then the
            // value, or the string_empty resource when the value is empty.
            fccid = "FCCID" + "   " + remoteControlEntities.get(position).getFccid();
        } else {
            fccid = "FCCID" + "   " + context.getString(R.string.string_empty);
        }
        holder.fccidText.setText(fccid);

        // Joins the non-empty key0, key1 and key2 with one backslash; the Java literal in the code
        // is a single backslash character. With key0 "A1", key1 empty and key2 "C3", the result is
        // "A1\C3". With only key1 "B2" set, it is "\B2". When all three are empty, the text_hex
        // label is followed by string_empty.
        String key = "";
        if (!StringUtils.isEmpty(remoteControlEntities.get(position).getKey0())) {
            key = remoteControlEntities.get(position).getKey0();
        }
        if (!StringUtils.isEmpty(remoteControlEntities.get(position).getKey1())) {
            key = key + "\\" + remoteControlEntities.get(position).getKey1();
        }
        if (!StringUtils.isEmpty(remoteControlEntities.get(position).getKey2())) {
            key = key + "\\" + remoteControlEntities.get(position).getKey2();
        }
        if (key.equals("")) {
            holder.keys.setText(context.getString(R.string.text_hex) + "   " + context.getString(R.string.string_empty));
        } else {
            holder.keys.setText(context.getString(R.string.text_hex) + "   " + key);
        }

        // dUpdateTime must be a numeric string, because it is parsed as a long before formatting.
        // The two substrings need at least 19 characters, with the date in the first ten and the
        // time at offsets 11 to 18.
        String updateTime = TimeUtil.getStringByFormat(Long.parseLong(remoteControlEntities.get(position).getdUpdateTime()));
        holder.timeText.setText(updateTime.substring(11, 19));
        holder.dateText.setText(updateTime.substring(0, 10));
        // Mode and rate share one text view, joined by two spaces and followed by " MHZ".
        holder.frequency.setText(remoteControlEntities.get(position).getdMode() + "  " + remoteControlEntities.get(position).getDRate() + " MHZ");

        //判断当前账号是否为管理员
        String isAdmin = SharedPreferencesUtils.getLoginPreferences("isAdmin");
        // Only the exact value "1" counts as admin. For admins the tag shows only when dFlag is 2;
        // in every other case it is hidden, so a reused row never keeps it.
        if (isAdmin.equals("1")) {
            //dFlag为2时显示标签，否则隐藏
            if (remoteControlEntities.get(position).getdFlag() == 2) {
                holder.flagText.setText(R.string.chips_string_tag);
                holder.flagText.setVisibility(View.VISIBLE);
            } else {
                holder.flagText.setVisibility(View.GONE);
            }
        }else {
            holder.flagText.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ViewHolder {
        private ImageView image;
        private TextView name;
        private TextView frequency;
        private TextView chip;
        private TextView keys;
        private TextView timeText;
        private TextView fccidText;
        private ImageView statusImage;
        private TextView dateText;
        private TextView flagText;//管理员可见的标签
    }
}

/*
 * Turns RemoteControlEntity records into list rows showing image, name, chip, FCCID, key blanks,
 * frequency, update date and time, and an admin-only offline badge. getView inflates item_right
 * once per recycled view and caches its child views in a ChildViewHolder kept as the view tag.
 * Every field is rewritten on each bind so no value leaks from a reused row. addAll appends to the
 * list given to the constructor, which is stored by reference, so the caller's list grows as well.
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
import com.draratro.common.commonutils.StringUtils;
import com.draratro.common.commonutils.TimeUtil;
import com.draratro.jmd.R;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.bean.RemoteControlEntity;

import java.util.List;

public class RightAdapter extends BaseAdapter {
    private List<RemoteControlEntity> remoteControlEntities;
    private LayoutInflater inflater;
    /**
     * Only assigned by the three-argument constructor; getView never reads it.
     */
    private boolean isShowDetail = false;
    private Context mContext;

    public RightAdapter(Context mContext, List<RemoteControlEntity> remoteControlEntities) {
        this.mContext = mContext;
        this.remoteControlEntities = remoteControlEntities;
        this.inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public RightAdapter(Context mContext, List<RemoteControlEntity> remoteControlEntities, boolean isShowDetail) {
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
     * Mutates the shared list, then notifyDataSetChanged makes the ListView re-query getCount and
     * rebind visible rows.
     */
    public void addAll(List<RemoteControlEntity> list) {
        remoteControlEntities.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int i) {
        // The position is boxed and returned in place of the entity; getItemId likewise equals the
        // position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ChildViewHolder childViewHolder;
        // Built fresh on each call and filled from up to three key fields below; an empty result
        // selects the no_something text.
        String KeyBilletStr = "";
        if (view == null) {
            childViewHolder = new ChildViewHolder();
            view = inflater.inflate(com.draratro.jmd.R.layout.item_right, viewGroup, false);
            childViewHolder.lv_customize_item_image = (ImageView) view.findViewById(R.id.lv_customize_item_image);
            childViewHolder.lv_customize_item_text = (TextView) view.findViewById(R.id.lv_customize_item_text);
            childViewHolder.tv_type = (TextView) view.findViewById(R.id.tv_type);
            childViewHolder.tv_key = (TextView) view.findViewById(R.id.tv_key);
            childViewHolder.tv_flag = (TextView) view.findViewById(R.id.tv_flag);
            childViewHolder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            childViewHolder.tv_fccid = (TextView) view.findViewById(R.id.tv_fccid);
            childViewHolder.ele_tip = (ImageView) view.findViewById(R.id.ele_tip);
            childViewHolder.tv_data = (TextView) view.findViewById(R.id.tv_data);
            childViewHolder.tv_chip = (TextView) view.findViewById(R.id.tv_chip);
            view.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) view.getTag();
        }
        // Hands the image URL, the target ImageView and rc_image_error to JMDPicasso, which does
        // the actual loading.
        JMDHttpClient.JMDPicasso(remoteControlEntities.get(i).getdImgurl(), childViewHolder.lv_customize_item_image, R.drawable.rc_image_error);
        childViewHolder.lv_customize_item_text.setText(remoteControlEntities.get(i).getdName());
        // Name colour rule: distinguish 1 with linkMode 0 gives blue; distinguish 1 with another
        // linkMode and isPass 1 gives red; all other cases give black. Each path sets a colour so
        // a recycled row never keeps an old one.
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
        // The ele_tip image is shown only for distinguish 3 and hidden otherwise, again so reused
        // rows reset.
        if (remoteControlEntities.get(i).getdDistinguish() == 3){
            childViewHolder.ele_tip.setVisibility(View.VISIBLE);
        }else {
            childViewHolder.ele_tip.setVisibility(View.GONE);
        }
        // Label and value are joined by three spaces; an empty or missing chip falls back to the
        // unknown string.
        if (!StringUtils.isEmpty(remoteControlEntities.get(i).getdChip())){
            childViewHolder.tv_chip.setText(mContext.getString(R.string.chip) + "   " + (remoteControlEntities.get(i).getdChip()));
        }else {
            childViewHolder.tv_chip.setText(mContext.getString(R.string.chip) + "   " + mContext.getString(R.string.unknown));
        }

        String fccid;
        if (!StringUtils.isEmpty(remoteControlEntities.get(i).getFccid())) {
            fccid = "FCCID   " + remoteControlEntities.get(i).getFccid();
        }else {
            fccid = "FCCID   " + mContext.getString(R.string.no_something);
        }
        childViewHolder.tv_fccid.setText(fccid);

        // Non-empty keys are joined with a single backslash, for example key0 "A", key1 empty,
        // key2 "C" gives "A\C"; if only key1 is "B" the text is "\B".
        if (!StringUtils.isEmpty(remoteControlEntities.get(i).getKey0())) {//判断坯子按键是否为空
            KeyBilletStr += remoteControlEntities.get(i).getKey0();
        }
        if (!StringUtils.isEmpty(remoteControlEntities.get(i).getKey1())) {//判断坯子按键是否为空
            KeyBilletStr += "\\" + remoteControlEntities.get(i).getKey1();
        }
        if (!StringUtils.isEmpty(remoteControlEntities.get(i).getKey2())) {//判断坯子按键是否为空
            KeyBilletStr += "\\" + remoteControlEntities.get(i).getKey2();
        }
        if (KeyBilletStr.equals("")){
            childViewHolder.tv_key.setText(mContext.getString(R.string.key_billet) + "   " + mContext.getString(R.string.no_something));
        }else {
            childViewHolder.tv_key.setText(mContext.getString(R.string.key_billet) + "   " + KeyBilletStr);
        }
        // The update time field is parsed as a long, so a null or non-numeric value throws
        // NumberFormatException here.
        String updateTime = TimeUtil.getStringByFormat(Long.parseLong(remoteControlEntities.get(i).getdUpdateTime()));
        // Splits the formatted string by position: characters 11 to 18 go to tv_time and 0 to 9 to
        // tv_data, so a string shorter than 19 characters throws.
        childViewHolder.tv_time.setText(updateTime.substring(11,19));
        childViewHolder.tv_data.setText(updateTime.substring(0,10));
        // Mode and rate are joined with two spaces and suffixed with " MHZ".
        childViewHolder.tv_type.setText(remoteControlEntities.get(i).getdMode() + "  " + remoteControlEntities.get(i).getDRate() + " MHZ");

        // The offline badge appears only when the stored isAdmin preference is "1" and the
        // record's flag is 2; every other case hides it, which also clears a badge left on a
        // reused row.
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
        private TextView tv_fccid;
        private TextView tv_type;
        private TextView tv_key;
        private TextView tv_flag;
        private TextView tv_time;
        private ImageView ele_tip;
        private TextView tv_data;
        private TextView tv_chip;
    }
}

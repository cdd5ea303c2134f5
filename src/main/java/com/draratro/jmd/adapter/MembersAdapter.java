package com.draratro.jmd.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.draratro.jmd.R;
import com.draratro.jmd.bean.MemberInfo;
import com.dalralio.common.utils.ChineseCharToEnUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A letter-indexed list of brands, remotes or files (whichever each MemberInfo holds): the rows come
 * sorted by letter, and the first row of each letter shows that letter above it. filter narrows
 * the rows to the names that contain the text, or whose pinyin does.
 */
public class MembersAdapter extends BaseAdapter {

    private List<MemberInfo> all = new ArrayList<>();
    private List<MemberInfo> shown = all;

    public void setData(List<MemberInfo> list) {
        all = list == null ? new ArrayList<>() : list;
        shown = all;
    }

    public void filter(String text) {
        if (text == null || text.trim().isEmpty()) {
            shown = all;
        } else {
            String needle = text.trim().toLowerCase();
            List<MemberInfo> found = new ArrayList<>();
            for (MemberInfo m : all) {
                String name = nameOf(m).toLowerCase();
                if (name.contains(needle) || ChineseCharToEnUtils.getSpelling(name).contains(needle)) {
                    found.add(m);
                }
            }
            shown = found;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public MemberInfo getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** The first row whose letter is the given one, or -1. */
    public int getPositionForSection(int section) {
        for (int i = 0; i < shown.size(); i++) {
            String letter = shown.get(i).getLetter();
            if (letter != null && !letter.isEmpty() && Character.toUpperCase(letter.charAt(0)) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.file_item_magic, parent, false);
        }
        TextView letter = convertView.findViewById(R.id.letter);
        TextView name = convertView.findViewById(R.id.file_name);
        ImageView image = convertView.findViewById(R.id.image_type);
        MemberInfo m = getItem(position);

        String section = m.getLetter();
        boolean first = section != null && !section.isEmpty() && getPositionForSection(Character.toUpperCase(section.charAt(0))) == position;
        letter.setVisibility(first ? View.VISIBLE : View.GONE);
        letter.setText(section);
        name.setText(nameOf(m));

        File file = m.getFile();
        if (file != null) {
            Glide.with(image).clear(image);
            image.setImageResource(file.isDirectory() ? R.drawable.rc_ad_list_folder_icon : R.drawable.rc_ad_list_file_icon);
        } else {
            String url = m.getCarBrandEntity() != null ? m.getCarBrandEntity().getdBrandImg()
                    : m.getRemoteControlEntity() != null ? m.getRemoteControlEntity().getdImgurl() : null;
            Glide.with(image).load(url).placeholder(R.drawable.icon_key_default).error(R.drawable.rc_image_error).into(image);
        }
        return convertView;
    }

    static String nameOf(MemberInfo m) {
        String name = null;
        if (m.getCarBrandEntity() != null) {
            name = m.getCarBrandEntity().getdName();
        } else if (m.getRemoteControlEntity() != null) {
            name = m.getRemoteControlEntity().getdName();
        } else if (m.getFile() != null) {
            name = m.getFile().getName();
        }
        return name == null ? "" : name;
    }
}

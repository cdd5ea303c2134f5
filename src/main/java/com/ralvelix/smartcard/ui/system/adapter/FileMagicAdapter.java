/*
 * Feeds a ListView of MemberInfo entries, each wrapping a File and a sort letter. Every row shows
 * the file name and a folder or file icon, and a letter header appears only on the first row of
 * its letter. Sections are char codes: getView asks getSectionForPosition for a row's code, then
 * getPositionForSection for where that code first occurs. The headers therefore mark whole groups
 * only when setData receives a list already sorted by letter.
 */
package com.ralvelix.smartcard.ui.system.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ralvelix.smartcard.R;
import com.ralvelix.smartcard.app.MyApplication;
import com.ralvelix.smartcard.data.MemberInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileMagicAdapter extends BaseAdapter implements SectionIndexer {

    private List<MemberInfo> mList = new ArrayList<MemberInfo>();

    /**
     * 传入数据
     */
    public void setData(List<MemberInfo> onlineData) {
        // The caller's list itself is kept, so later edits to it change what the adapter reports;
        // passing null makes getCount throw.
        this.mList = onlineData;

    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public MemberInfo getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled: a new view caches its three child views in a ViewHolder tag, and a
        // reused view reads them back.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.file_item_magic, null);
            holder.name = convertView.findViewById(R.id.file_name);
            holder.letter = convertView.findViewById(R.id.letter);
            holder.image_type = convertView.findViewById(R.id.image_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        File file = mList.get(position).getFile();
        holder.name.setText(file.getName() == null ? "" : file.getName());
        // An entry named like the back_front string resource gets no icon; other rows show a
        // folder or file icon depending on isDirectory.
        if(file.getName().equals(MyApplication.Companion.App().getString(R.string.back_front))){
            holder.image_type.setVisibility(View.GONE);
        }else if (file.isDirectory()) {
            holder.image_type.setVisibility(View.VISIBLE);
            holder.image_type
                    .setBackgroundResource(R.drawable.rc_ad_list_folder_icon);
        } else {
            holder.image_type.setVisibility(View.VISIBLE);
            holder.image_type.setBackgroundResource(R.drawable.rc_ad_list_file_icon);
        }

        //根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);

        //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if(position == getPositionForSection(section)){
            holder.letter.setVisibility(View.VISIBLE);
            holder.letter.setText(mList.get(position).getLetter());
        }else{
            holder.letter.setVisibility(View.GONE);
        }

        return convertView;
    }


    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    @Override
    public int getPositionForSection(int section) {
        // Linear scan, so each getView call costs O(n); with letters A, A, B, section 'B' gives 2,
        // and a code with no match gives -1.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = mList.get(i).getLetter();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    @Override
    public int getSectionForPosition(int position) {
        // charAt(0) throws on an empty letter, as does the same lookup in getPositionForSection.
        return mList.get(position).getLetter().charAt(0);
    }

    class ViewHolder {
        TextView letter;
        TextView name;
        ImageView image_type;
    }

}

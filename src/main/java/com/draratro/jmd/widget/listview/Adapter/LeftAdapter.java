/*
 * Shows car brand names in a list and paints each row white or transparent from a parallel list of
 * Boolean flags at the same position. The caller keeps both lists and must keep them the same
 * length. After changing a flag, the caller has to trigger a refresh itself, because the adapter
 * only reads the flags when rows are drawn.
 */
package com.draratro.jmd.widget.listview.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draratro.jmd.R;
import com.draratro.jmd.bean.CarBrandEntity;

import java.util.List;

public class LeftAdapter extends BaseAdapter {
    private List<CarBrandEntity> carBrandEntities;
    /**
     * Read by position in step with carBrandEntities; an entry missing at a shown position, or a
     * null entry, throws in getView when it is read and unboxed.
     */
    private List<Boolean> flagArray;
    private LayoutInflater inflater;

    public LeftAdapter(Context mContext, List<CarBrandEntity> carBrandEntities, List<Boolean> flagArray) {
        this.carBrandEntities = carBrandEntities;
        this.flagArray = flagArray;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return carBrandEntities.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the CarBrandEntity, so code handling clicks must index
        // carBrandEntities directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(com.draratro.jmd.R.layout.lv_item_left, parent, false);
            holder.lv_left_item_text = (TextView) convertView.findViewById(R.id.lv_left_item_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.lv_left_item_text.setText(carBrandEntities.get(position).getdName());
        // Both branches set a background because a recycled row keeps whatever colour it was last
        // given.
        if (flagArray.get(position)) {
            holder.lv_left_item_text.setBackgroundColor(Color.rgb(255, 255, 255));//白色背景
        }else {
            holder.lv_left_item_text.setBackgroundColor(Color.TRANSPARENT);//透明背景
        }
        return convertView;
    }
    class ViewHolder {
        private TextView lv_left_item_text;
    }

}

/*
 * Feeds a list view with car brand names, one text row per CarBrandEntity, and paints each row's
 * background white or transparent from a second list of flags. Both lists are held by reference
 * and read at the same position.
 */
package com.draratro.jmd.widget.adapter;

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

public class CarBrandAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<CarBrandEntity> displayedValues;
    /**
     * Must be at least as long as displayedValues, because getView reads checked.get(position) for
     * every position up to getCount() - 1.
     */
    private List<Boolean> checked;// true时该项显示白色背景

    public CarBrandAdapter(Context context, List<CarBrandEntity> displayedValues, List<Boolean> checked) {
        this.displayedValues = displayedValues;
        this.checked = checked;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return displayedValues.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the entity, so callers must read the item from their
        // own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered; the holder kept as the tag
        // avoids findViewById on reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_car_type, parent, false);
            holder.nameText = (TextView) convertView.findViewById(R.id.item_type_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.nameText.setText(displayedValues.get(position).getdName());

        // Both branches set a colour because a recycled row still carries the previous row's
        // background.
        if (checked.get(position)) {
            holder.nameText.setBackgroundColor(Color.rgb(255, 255, 255));//白色
        } else {
            holder.nameText.setBackgroundColor(0);//透明
        }
        return convertView;
    }

    class ViewHolder {
        private TextView nameText;
    }

}

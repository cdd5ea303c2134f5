/* Stand-in for the IRecyclerView kit's row holder (com.aspsine.irecyclerview.holder): a ViewHolderHelper made from a layout, knowing its row. */
package com.aspsine.irecyclerview.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;

public class RecyclerViewHolder extends ViewHolderHelper {
    private int itemPosition;

    public RecyclerViewHolder(View convertView) {
        super(convertView);
    }

    /** Inflates layoutRes into parent's layout params unless a convertView is handed in. */
    public static RecyclerViewHolder create(Context context, View convertView, ViewGroup parent, int layoutRes, int position) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layoutRes, parent, false);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        holder.setPosition(position);
        return holder;
    }

    public void setPosition(int position) {
        itemPosition = position;
    }
}

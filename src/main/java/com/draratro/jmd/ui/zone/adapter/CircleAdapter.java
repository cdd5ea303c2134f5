package com.draratro.jmd.ui.zone.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.irecyclerview.baseadapter.BaseReclyerViewAdapter;
import com.draratro.jmd.ui.zone.bean.CircleItem;
import com.draratro.jmd.ui.zone.presenter.CircleZonePresenter;
import com.draratro.jmd.zone.holder.CircleViewHolder;
import com.ralvelix.smartcard.data.PageBean;

import java.util.List;

/**
 * The circle posts, one CircleViewHolder each (a shared link, type 2, gets the link card). With
 * isShowAll a tap on a post opens its detail.
 */
public class CircleAdapter extends BaseReclyerViewAdapter<CircleItem> {
    private final CircleZonePresenter presenter;
    private final boolean isShowAll;

    public CircleAdapter(Context context, CircleZonePresenter presenter, boolean isShowAll) {
        super(context);
        this.presenter = presenter;
        this.isShowAll = isShowAll;
    }

    public PageBean getPage() {
        return getPageBean();
    }

    public void setData(List<CircleItem> list) {
        replaceItems(list);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CircleViewHolder.create(mContext, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CircleViewHolder) holder).bind(presenter, getItem(position), position, isShowAll);
        super.onBindViewHolder(holder, position);
    }
}

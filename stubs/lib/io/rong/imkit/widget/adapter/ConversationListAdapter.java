/*
 * Stand-in for RongCloud IMKit's conversation list adapter: one row per conversation (avatar,
 * title, latest message summary, unread count), its views built in code.
 */
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.AsyncImageView;

import java.util.ArrayList;
import java.util.List;

public class ConversationListAdapter extends BaseAdapter {
    private final List<UIConversation> items = new ArrayList<>();
    protected Context mContext;

    public ConversationListAdapter(Context context) {
        mContext = context;
    }

    static class ViewHolder {
        AsyncImageView icon;
        TextView title;
        TextView content;
        TextView unread;
    }

    public void setItems(List<UIConversation> conversations) {
        items.clear();
        items.addAll(conversations);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public UIConversation getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView == null ? newView(parent.getContext(), position, parent) : convertView;
        bindView(view, position, getItem(position));
        return view;
    }

    protected View newView(Context context, int position, ViewGroup group) {
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        ViewHolder holder = new ViewHolder();
        holder.icon = new AsyncImageView(context);
        row.addView(holder.icon, new LinearLayout.LayoutParams(pad * 6, pad * 6));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(pad, 0, pad, 0);
        holder.title = new TextView(context);
        holder.title.setTextColor(Color.BLACK);
        holder.title.setSingleLine(true);
        holder.content = new TextView(context);
        holder.content.setTextColor(Color.DKGRAY);
        holder.content.setSingleLine(true);
        texts.addView(holder.title);
        texts.addView(holder.content);
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        holder.unread = new TextView(context);
        holder.unread.setTextColor(Color.WHITE);
        holder.unread.setBackgroundColor(Color.RED);
        holder.unread.setPadding(pad / 2, 0, pad / 2, 0);
        row.addView(holder.unread);
        row.setTag(holder);
        return row;
    }

    protected void bindView(View v, int position, UIConversation data) {
        ViewHolder holder = (ViewHolder) v.getTag();
        if (data == null) {
            return;
        }
        holder.icon.setImageDrawable(null);
        holder.icon.setAvatar(data.getIconUrl());
        holder.title.setText(data.getUIConversationTitle());
        holder.content.setText(data.getConversationContent());
        int unread = data.getUnReadMessageCount();
        switch (data.getUnReadType()) {
            case REMIND_WITH_COUNTING:
                holder.unread.setText(unread > 99 ? "99+" : String.valueOf(unread));
                break;
            case REMIND_ONLY:
                holder.unread.setText("\u2022");
                break;
            default:
                unread = 0;
        }
        holder.unread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }
}

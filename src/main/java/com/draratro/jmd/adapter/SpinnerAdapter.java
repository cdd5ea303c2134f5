package com.draratro.jmd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draratro.jmd.bean.AgentEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The agents to choose from in a spinner, each shown as "area name".
 */
public class SpinnerAdapter extends BaseAdapter {

    private final Context context;
    private final List<AgentEntity> agents = new ArrayList<>();

    public SpinnerAdapter(Context context) {
        this.context = context;
    }

    public void addAlls(List<AgentEntity> list) {
        agents.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return agents.size();
    }

    @Override
    public AgentEntity getItem(int position) {
        return agents.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return row(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return row(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    private View row(int position, View convertView, ViewGroup parent, int layout) {
        TextView text = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(layout, parent, false));
        AgentEntity agent = getItem(position);
        text.setText(agent.getArea() + " " + agent.getNameZh());
        return text;
    }
}

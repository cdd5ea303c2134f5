/*
 * ListView adapter over a list of items, with a shared LayoutInflater and a PageBean; subclasses
 * supply getView. Each add, insert or remove changes the list and then calls notifyDataSetChanged
 * so the list redraws. Null items or lists passed in are ignored, and the list is recreated if it
 * has become null.
 */
package com.aspsine.irecyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.ralvelix.smartcard.data.PageBean;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> items = new ArrayList<T>();

    protected final LayoutInflater inflater;
    protected PageBean pageBean = new PageBean();

    public BaseListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public List<T> getItems() {
        return items;
    }

    public int getCount() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        // Every row reports id 0, so the ids do not distinguish rows.
        return 0;
    }

    public void addItem(T item) {
        // Null items are skipped; if a subclass set items to null, a new list is created first.
        if (item == null) return;
        if (items == null) {
            items = new ArrayList<T>();
        }
        items.add(item);
        notifyDataSetChanged();
    }
    public void insertItem(int position, T item) {
        if (item == null) return;
        if (items == null) {
            items = new ArrayList<T>();
        }
        // List.add(int, T) throws IndexOutOfBoundsException for a position below 0 or above the
        // current size.
        items.add(position, item);
        notifyDataSetChanged();
    }

    public void addItems(List<T> _items) {
        if (_items == null) return;
        if (items == null) {
            items = new ArrayList<T>();
        }
        items.addAll(_items);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        if (items == null) return;
        // List.remove(int) throws IndexOutOfBoundsException for a position outside the list.
        items.remove(position);
        notifyDataSetChanged();
    }

}

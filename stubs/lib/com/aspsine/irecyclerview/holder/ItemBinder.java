/* Stand-in for the IRecyclerView kit's row binder (com.aspsine.irecyclerview.holder): fills one row from its item. */
package com.aspsine.irecyclerview.holder;

public interface ItemBinder<T> {
    void bindItem(RecyclerViewHolder holder, T item);
}

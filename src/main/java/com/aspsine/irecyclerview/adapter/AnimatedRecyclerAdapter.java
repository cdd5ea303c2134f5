/*
 * Base RecyclerView adapter that keeps its items in a list and animates each row the first time it
 * is bound at a position beyond the furthest one already animated. onBindViewHolder does nothing
 * but run that animation, so subclasses handle binding their own data. The list methods change
 * items and then send the matching notify call. A PageBean is created with the adapter and
 * returned by getPageBean.
 */
package com.aspsine.irecyclerview.adapter;

import android.animation.Animator;
import android.content.Context;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.irecyclerview.animator.AnimatorProvider;
import com.ralvelix.smartcard.data.PageBean;

import java.util.ArrayList;
import java.util.List;

public abstract class AnimatedRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    protected List<T> items;
    protected PageBean pageBean;
    //默认动画功能是开启的。
    private int lastAnimatedPosition = -1;
    private boolean animationEnabled = true;

    private Interpolator interpolator = new LinearInterpolator();
    /**
     * Length of each animator in milliseconds.
     */
    private int duration = 300;

    private com.aspsine.irecyclerview.animator.AnimatorProvider animatorProvider =
            new com.aspsine.irecyclerview.animator.DefaultAnimatorProvider();

    public AnimatedRecyclerAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<T>();
        this.pageBean = new PageBean();
    }

    public void animateItem(RecyclerView.ViewHolder holder) {
        // Example: scrolling down binds positions 0, 1 and 2, and each animates; scrolling back up
        // rebinds 1, which is not above 2, so that row appears without animation.
        if (animationEnabled && holder.getLayoutPosition() > lastAnimatedPosition) {
            AnimatorProvider animatorProvider = this.animatorProvider != null
                    ? this.animatorProvider
                    : null;

            for (Animator anim : animatorProvider.createAnimators(holder.itemView)) {
                applyAnimator(anim, holder.getLayoutPosition());
            }
            // Recorded after every animator has started, so a later bind at the same position is
            // skipped.
            lastAnimatedPosition = holder.getLayoutPosition();
        }
    }

    public void add(int position, T item) {
        if (item == null) return;
        items.add(position, item);
        // A single insert triggers a full refresh rather than an item-insert notification.
        notifyDataSetChanged();
    }

    public void addAll(List<T> _items) {
        if (_items == null) return;
        int currentSize = this.items.size();
        this.items.addAll(_items);
        // Example: with 5 existing items and 3 new ones this calls notifyItemRangeInserted(5, 3),
        // so only the new rows are bound.
        notifyItemRangeInserted(currentSize, _items.size());
    }

    public PageBean getPageBean() {
        return pageBean;
    }

    public int size2() {
        // Returns 0 when items is null, whereas getItemCount reads the size directly.
        return items == null ? 0 : items.size();
    }

    /**
     * 替换值 可用于刷新
     * @param _items
     */
    public void replaceItems(List<T> _items) {
        if (_items == null) return;
        this.items.clear();
        this.items.addAll(_items);
        notifyDataSetChanged();
    }

    public void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }

    public List<T> getItems(){
        return items;
    }

    public T getItem(int position){
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //到位置开启动画
        animateItem(holder);
    }

    public void remove(int position) {
        // Positions outside 0 to size-1 are ignored instead of throwing.
        if (position < 0 || position >= items.size()) {
            return;
        }
        this.items.remove(position);
        notifyDataSetChanged();
    }

    protected void applyAnimator(Animator animator, int position) {
        animator.setDuration(duration).start();
        animator.setInterpolator(interpolator);
    }

    /**
     * Setting a provider also turns animation on.
     */
    public void setAnimatorProvider(com.aspsine.irecyclerview.animator.AnimatorProvider animatorProvider) {
        this.animationEnabled = true;
        this.animatorProvider = animatorProvider;
    }

}

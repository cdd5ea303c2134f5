/*
 * RecyclerView adapter that inflates one layout resource for every row. It wires click and
 * long-click listeners when each holder is created, and on bind it animates the row and hands the
 * item to the subclass's bindItem. The listeners look up the item by the holder's adapter position
 * at the moment of the click. Rows animate only on their first bind past the furthest position
 * animated so far, which lastAnimatedPosition tracks. Items change through add, addAll and clear,
 * each followed by notifyDataSetChanged.
 */
package com.aspsine.irecyclerview.adapter;

import android.animation.Animator;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.irecyclerview.animator.AnimatorProvider;
import com.ralvelix.smartcard.data.PageBean;
import com.aspsine.irecyclerview.holder.ItemBinder;
import com.aspsine.irecyclerview.holder.RecyclerViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> implements ItemBinder<T> {
    protected Context context;
    protected int layoutRes;

    protected List<T> items = new ArrayList<T>();

    protected final LayoutInflater inflater;
    protected PageBean pageBean;

    /**
     * When this is null, the click handlers skip the callback and only make their tracing calls.
     */
    private com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener listener;

    /**
     * Starts at -1 so that position 0 animates on its first bind.
     */
    private int lastAnimatedPosition = -1;
    private boolean animationEnabled = true;

    private Interpolator interpolator = new LinearInterpolator();
    private int duration = 300;

    private com.aspsine.irecyclerview.animator.AnimatorProvider animatorProvider =
            new com.aspsine.irecyclerview.animator.DefaultAnimatorProvider();

    public BaseRecyclerAdapter(Context context, int layoutRes) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.layoutRes = layoutRes;
        pageBean = new PageBean();
    }

    public void add(T item) {
        this.items.add(item);
        notifyDataSetChanged();
    }

    public void addAll(List<T> _items) {
        // A null list makes addAll throw NullPointerException, while add accepts a null item.
        this.items.addAll(_items);
        notifyDataSetChanged();
    }


    protected int positionOf(RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition();
    }

    public void clear() {
        // Notifies only when there was something to clear.
        if (items != null && items.size() > 0) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public abstract void bindItem(RecyclerViewHolder holder, T item);

    /**
     * Subclasses return false for view types whose rows should get no click or long-click
     * listener.
     */
    protected boolean isItemEnabled(int viewType) {
        return true;
    }

    protected void setItemListeners(final ViewGroup parent, final RecyclerViewHolder holder, int viewType) {
        if (!isItemEnabled(viewType))
            return;
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (listener != null) {
                    int position = positionOf(holder);
                    // The item is read from items at click time, using the position the holder has
                    // now.
                    listener.onItemClick(parent, view, items.get(position), position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {
                NBSActionInstrumentation.onLongClickEventEnter(view, this);
                if (listener != null) {
                    int position = positionOf(holder);
                    // The listener's result becomes the long-click result, so returning true keeps
                    // the press from also being handled as a click; the exit tracing call runs on
                    // both return paths.
                    boolean handled = listener.onItemLongClick(parent, view, items.get(position), position);
                    NBSActionInstrumentation.onLongClickEventExit();
                    return handled;
                }

                NBSActionInstrumentation.onLongClickEventExit();
                return false;
            }
        });
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same layoutRes, so viewType only decides which rows get
        // listeners.
        RecyclerViewHolder holder = RecyclerViewHolder.create(
                context, null, parent, layoutRes, -1);
        setItemListeners(parent, holder, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        holder.setPosition(position);
        animateItem(holder);
        // bindItem runs after animateItem, so the animators have already started when the subclass
        // fills in the views.
        bindItem(holder, items.get(position));

    }

    public void animateItem(RecyclerView.ViewHolder holder) {
        // Example: binding positions 0, 1 and 2 animates each; scrolling back to 1 skips animation
        // because 1 is not above 2.
        if (animationEnabled && holder.getLayoutPosition() > lastAnimatedPosition) {
            AnimatorProvider animatorProvider = this.animatorProvider != null
                    ? this.animatorProvider
                    : null;

            for (Animator anim : animatorProvider.createAnimators(holder.itemView)) {
                applyAnimator(anim, holder.getLayoutPosition());
                Log.d("animline",lastAnimatedPosition+"");
            }
            // Updated after the loop, so the debug log inside the loop prints the previous highest
            // position.
            lastAnimatedPosition = holder.getLayoutPosition();
        }
    }

    protected void applyAnimator(Animator animator, int position) {
        animator.setDuration(duration).start();
        animator.setInterpolator(interpolator);
    }

    public void setAnimatorProvider(com.aspsine.irecyclerview.animator.AnimatorProvider animatorProvider) {
        // Setting a provider also switches animation on.
        this.animationEnabled = true;
        this.animatorProvider = animatorProvider;
    }

    public List<T> getItems(){
        return items;
    }
}

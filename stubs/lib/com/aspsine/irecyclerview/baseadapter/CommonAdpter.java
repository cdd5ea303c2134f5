/*
 * Stand-in for the AndroidFire kit's one-layout adapter (com.aspsine.irecyclerview.baseadapter): the project's own
 * BaseRecyclerAdapter under the names its callers use; subclasses fill each row in convert.
 */
package com.aspsine.irecyclerview.baseadapter;

import android.content.Context;

import com.aspsine.irecyclerview.adapter.BaseRecyclerAdapter;
import com.aspsine.irecyclerview.animator.AnimatorProvider;
import com.aspsine.irecyclerview.holder.RecyclerViewHolder;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;

import java.util.List;

public abstract class CommonAdpter<T> extends BaseRecyclerAdapter<T> {

    public CommonAdpter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public CommonAdpter(Context context, int layoutId, List<T> datas) {
        super(context, layoutId);
        if (datas != null) {
            items.addAll(datas);
        }
    }

    public abstract void convert(ViewHolderHelper helper, T t);

    @Override
    public void bindItem(RecyclerViewHolder holder, T item) {
        convert(holder, item);
    }

    public List<T> getAll() {
        return getItems();
    }

    public void openLoadAnimation(AnimatorProvider animation) {
        setAnimatorProvider(animation);
    }
}

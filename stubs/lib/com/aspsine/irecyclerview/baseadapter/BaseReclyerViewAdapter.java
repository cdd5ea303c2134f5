/*
 * Stand-in for the AndroidFire kit's paged list adapter (com.aspsine.irecyclerview.baseadapter): the project's own
 * AnimatedRecyclerAdapter under the names its callers use; subclasses make and fill their rows.
 */
package com.aspsine.irecyclerview.baseadapter;

import android.content.Context;

import com.aspsine.irecyclerview.adapter.AnimatedRecyclerAdapter;
import com.aspsine.irecyclerview.animator.AnimatorProvider;

import java.util.List;

public abstract class BaseReclyerViewAdapter<T> extends AnimatedRecyclerAdapter<T> {
    protected Context mContext;

    public BaseReclyerViewAdapter(Context context) {
        super(context);
        mContext = context;
    }

    public T get(int position) {
        return getItem(position);
    }

    public List<T> getData() {
        return getItems();
    }

    public void reset(List<T> items) {
        replaceItems(items);
    }

    public void openLoadAnimation(AnimatorProvider animation) {
        setAnimatorProvider(animation);
    }
}

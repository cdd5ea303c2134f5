/* Stand-in for IRecyclerView's (com.aspsine:irecyclerview, AndroidFire fork) load-more callback: called with the footer view when the list is scrolled to its end. */
package com.aspsine.irecyclerview;

import android.view.View;

public interface OnLoadMoreListener {
    void onLoadMore(View loadMoreView);
}

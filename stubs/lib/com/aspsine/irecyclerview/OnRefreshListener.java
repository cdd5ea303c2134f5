/* Stand-in for IRecyclerView's (com.aspsine:irecyclerview, AndroidFire fork) pull-to-refresh callback. */
package com.aspsine.irecyclerview;

public interface OnRefreshListener {
    void onRefresh();
}

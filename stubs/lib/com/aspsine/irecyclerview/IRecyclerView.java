/*
 * Stand-in for IRecyclerView (com.aspsine:irecyclerview, the AndroidFire fork; not served): a RecyclerView that puts a
 * pull-to-refresh header and a header container before the adapter's rows and a load-more footer after them.
 * Pulling down at the top past the header's height and letting go calls onRefresh; scrolling to the last row calls
 * onLoadMore while the footer is idle. Built in code; it reads no XML attributes (refresh and load-more start enabled).
 */
package com.aspsine.irecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.irecyclerview.widget.LoadMoreFooterView;

public class IRecyclerView extends RecyclerView {
    private static final int TYPE_REFRESH_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_HEADER = Integer.MIN_VALUE + 1;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 2;
    /** Rows before the adapter's own: the refresh header and the header container. */
    private static final int HEADER_COUNT = 2;

    private final FrameLayout refreshHeader;
    private final LinearLayout headerContainer;
    private final FrameLayout footerContainer;
    private final LoadMoreFooterView loadMoreFooterView;
    private final int refreshHeight;

    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private float downY = -1;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;

    public IRecyclerView(Context context) {
        this(context, null);
    }

    public IRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeight = (int) (56 * context.getResources().getDisplayMetrics().density);
        refreshHeader = new FrameLayout(context);
        refreshHeader.addView(new ProgressBar(context), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        refreshHeader.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        headerContainer = new LinearLayout(context);
        headerContainer.setOrientation(LinearLayout.VERTICAL);
        headerContainer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        loadMoreFooterView = new LoadMoreFooterView(context);
        footerContainer = new FrameLayout(context);
        footerContainer.addView(loadMoreFooterView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footerContainer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        if (!enabled) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    /** Shows or hides the refresh header; the caller starts or has finished the load itself. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing && !refreshEnabled) {
            return;
        }
        this.refreshing = refreshing;
        setRefreshHeaderHeight(refreshing ? refreshHeight : 0);
    }

    public void setLoadMoreStatus(LoadMoreFooterView.Status status) {
        loadMoreFooterView.setStatus(status);
    }

    public LoadMoreFooterView.Status getLoadMoreStatus() {
        return loadMoreFooterView.getStatus();
    }

    public LinearLayout getHeaderContainer() {
        return headerContainer;
    }

    public void addHeaderView(View view) {
        headerContainer.addView(view);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter == null ? null : new WrapperAdapter(adapter));
        spanHeadersFully();
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        spanHeadersFully();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (refreshEnabled && !refreshing && downY >= 0) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    float pull = e.getY() - downY;
                    if (pull > 0 && !canScrollVertically(-1)) {
                        setRefreshHeaderHeight((int) (pull / 2));
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    downY = -1;
                    if (refreshHeader.getLayoutParams().height >= refreshHeight) {
                        refreshing = true;
                        setRefreshHeaderHeight(refreshHeight);
                        if (onRefreshListener != null) {
                            onRefreshListener.onRefresh();
                        }
                    } else {
                        setRefreshHeaderHeight(0);
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy <= 0 || !loadMoreEnabled || refreshing || onLoadMoreListener == null
                || !loadMoreFooterView.canLoadMore() || getChildCount() == 0 || getAdapter() == null) {
            return;
        }
        int last = getChildAdapterPosition(getChildAt(getChildCount() - 1));
        if (last >= getAdapter().getItemCount() - 2 && getAdapter().getItemCount() > HEADER_COUNT + 1) {
            onLoadMoreListener.onLoadMore(loadMoreFooterView);
        }
    }

    private void setRefreshHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = refreshHeader.getLayoutParams();
        lp.height = Math.max(0, height);
        refreshHeader.setLayoutParams(lp);
    }

    /** In a grid the header and footer rows take the whole width; the app's rows keep their own span sizes. */
    private void spanHeadersFully() {
        if (!(getLayoutManager() instanceof GridLayoutManager) || !(getAdapter() instanceof WrapperAdapter)) {
            return;
        }
        final GridLayoutManager grid = (GridLayoutManager) getLayoutManager();
        final GridLayoutManager.SpanSizeLookup own = grid.getSpanSizeLookup();
        if (own instanceof FullSpanLookup) {
            return;
        }
        grid.setSpanSizeLookup(new FullSpanLookup() {
            @Override
            public int getSpanSize(int position) {
                Adapter<?> adapter = getAdapter();
                if (adapter == null || adapter.getItemViewType(position) <= TYPE_FOOTER) {
                    return grid.getSpanCount();
                }
                return own.getSpanSize(position - HEADER_COUNT);
            }
        });
    }

    private abstract static class FullSpanLookup extends GridLayoutManager.SpanSizeLookup {
    }

    /** The app's adapter behind the header rows and the footer; positions inside it stay its own. */
    private final class WrapperAdapter extends Adapter<ViewHolder> {
        private final Adapter<ViewHolder> inner;

        @SuppressWarnings("unchecked")
        WrapperAdapter(Adapter<? extends ViewHolder> inner) {
            this.inner = (Adapter<ViewHolder>) inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + HEADER_COUNT, count);
                }

                @Override
                public void onItemRangeChanged(int start, int count, Object payload) {
                    notifyItemRangeChanged(start + HEADER_COUNT, count, payload);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + HEADER_COUNT, count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + HEADER_COUNT, count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + HEADER_COUNT + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            } else if (position == 1) {
                return TYPE_HEADER;
            } else if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            return inner.getItemViewType(position - HEADER_COUNT);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View fixed = viewType == TYPE_REFRESH_HEADER ? refreshHeader
                    : viewType == TYPE_HEADER ? headerContainer : viewType == TYPE_FOOTER ? footerContainer : null;
            if (fixed == null) {
                return inner.createViewHolder(parent, viewType);
            }
            if (fixed.getParent() instanceof ViewGroup) {
                ((ViewGroup) fixed.getParent()).removeView(fixed);
            }
            ViewHolder holder = new ViewHolder(fixed) {
            };
            holder.setIsRecyclable(false);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (getItemViewType(position) > TYPE_FOOTER) {
                inner.bindViewHolder(holder, position - HEADER_COUNT);
            }
        }

        @Override
        public int findRelativeAdapterPositionIn(@NonNull Adapter<? extends ViewHolder> adapter,
                                                 @NonNull ViewHolder holder, int localPosition) {
            if (adapter == this) {
                return localPosition;
            }
            int position = localPosition - HEADER_COUNT;
            return adapter == inner && position >= 0 && position < inner.getItemCount() ? position : NO_POSITION;
        }

        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            if (holder.getItemViewType() > TYPE_FOOTER) {
                inner.onViewRecycled(holder);
            }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            if (holder.getItemViewType() > TYPE_FOOTER) {
                inner.onViewAttachedToWindow(holder);
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            if (holder.getItemViewType() > TYPE_FOOTER) {
                inner.onViewDetachedFromWindow(holder);
            }
        }
    }
}

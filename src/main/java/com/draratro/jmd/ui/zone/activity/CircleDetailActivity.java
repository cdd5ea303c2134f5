/*
 * Shows one feed post (a "circle") with its likes and comments in a pull-to-refresh list, and lets
 * the user comment or reply through an input bar at the bottom. The post comes either serialized
 * in the launching intent or, when an "id" extra is present, from a delayed detail request; both
 * paths end in showCircles, which replaces or appends adapter data depending on the page's refresh
 * flag. The presenter calls back into addFavort, removeFavort, addComment and deleteComment, which
 * edit the adapter's items in place and post "update_circle" on RxBus with the first item's id and
 * the changed post. showCommentBox stores the active CommentConfig and measures row offsets, and a
 * global-layout listener later combines them with the measured keyboard height to scroll the
 * target post just above the input bar.
 */
package com.draratro.jmd.ui.zone.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.ralvelix.smartcard.data.PageBean;
import com.aspsine.irecyclerview.animator.ScaleAnimatorProvider;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.draratro.common.base.BaseActivity1;
import com.clj.fastble.baserx.RxBus;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.commonutils.DisplayUtil;
import com.draratro.common.commonutils.KeyBordUtil;
import com.draratro.common.commonutils.StringUtils;
import com.draratro.common.commonwidget.LoadingTip;
import com.draratro.common.commonwidget.NormalTitleBar;
import com.draratro.common.skinloader.load.SkinManager;
import com.draratro.jmd.R;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.api.ResultCallback;
import com.draratro.jmd.ui.zone.adapter.CircleAdapter;
import com.draratro.jmd.ui.zone.bean.CircleItem;
import com.draratro.jmd.ui.zone.bean.CommentConfig;
import com.draratro.jmd.ui.zone.bean.CommentItem;
import com.draratro.jmd.ui.zone.bean.FavortItem;
import com.draratro.jmd.ui.zone.contract.CircleZoneView;
import com.draratro.jmd.ui.zone.model.ZoneModel;
import com.draratro.jmd.ui.zone.presenter.CircleZonePresenter;
import com.draratro.jmd.ui.zone.widget.CommentListView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class CircleDetailActivity extends BaseActivity1<CircleZonePresenter, ZoneModel>  implements CircleZoneView, View.OnClickListener {

    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.loaded_tip)
    LoadingTip loadedTip;
    @BindView(R.id.et_vehicle_model)
    EditText circleEt;
    @BindView(R.id.icon_send)
    ImageView sendIv;
    @BindView(R.id.editTextBodyLl)
    LinearLayout editTextBodyLl;
    @BindView(R.id.ntb)
    NormalTitleBar ntb;

    /**
     * Serves as the list's layout and is also used to find and scroll to positions in
     * scrollToComment and in the keyboard listener.
     */
    private LinearLayoutManager layoutManager;
    private CircleAdapter adapter;
    //屏幕高度
    private int screenHeight;
    //软件盘弹起后所占高度
    private int keyboardHeight;
    /**
     * Height of the input bar, re-sampled each time the keyboard height changes; it feeds
     * calculateScrollDistance.
     */
    private int editTextBodyHeight;
    //动态条目中的偏移量
    private int listOffset;

    /**
     * Distance from the bottom of the tapped reply to the bottom of its post row, summed in
     * scrollToComment; only calculateScrollDistance's REPLY case adds it.
     */
    private int replyOffset;

    /**
     * Target of the input bar; showCommentBox replaces it on every call, so hiding the bar with a
     * null config clears it, and the send button hands it to the presenter.
     */
    private CommentConfig commentConfig;
    /**
     *  获得状态栏高度
     */
    private int getStatusBarHeight() {
        int result = 0;
        // getIdentifier returns 0 when the platform has no such dimen, so the result then stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     *  加载圈子详情
     */
    private void loadCircleDetail() {
        final String id = getIntent().getStringExtra("id");
        // Without an "id" extra the post must arrive as the Serializable "circle" extra and is
        // shown with no network call.
        if (StringUtils.isEmpty(id)) {
            CircleItem circleItem = (CircleItem) getIntent().getSerializableExtra("circle");
            List<CircleItem> list = new ArrayList<>();
            list.add(circleItem);
            PageBean pageBean = new PageBean();
            // Whether this replaces or appends the list depends on the adapter page's refresh
            // flag, not on this PageBean.
            showCircles(list, pageBean);
        } else {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
            // The request starts after 500 ms through a Handler on the calling thread's looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    JMDHttpClient.getCircleDetail(id, "zh_cn", new ResultCallback<JMDResponse>() {
                        @Override
                        public void onError(Exception e) {
                            irc.setRefreshing(false);
                            irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                            loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                        }

                        @Override
                        public void onFail(JMDResponse content) {
                            irc.setRefreshing(false);
                            irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                            loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                        }

                        @Override
                        public void onSuccess(JMDResponse response) {
                            stopProgressDialog();
                            // Only error code 5000 leads to parsing; any other code shows the
                            // empty state with the failure message.
                            if (response.getError_code() == 5000) {
                                // A null or empty content string counts as no data: refresh and
                                // load-more indicators stop and the error state shows the no-data
                                // text.
                                if (response.getContentData() == null || "".equals(response.getContentData().toString())) {
                                    irc.setRefreshing(false);
                                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                                    showShortToast(getString(R.string.datas_null));
                                    loadedTip.setTips(getString(R.string.datas_null));
                                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                                } else {
                                    String obj = response.getContentData().toString();
                                    // fastjson parses the content into a single CircleItem, which
                                    // is wrapped in a one-element list.
                                    CircleItem item = JSON.parseObject(obj, CircleItem.class);
                                    List<CircleItem> list = new ArrayList<>();
                                    list.add(item);
                                    PageBean pageBean = new PageBean();
                                    showCircles(list, pageBean);
                                }
                            } else {
                                irc.setRefreshing(false);
                                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                                loadedTip.setTips(getString(R.string.data_obtain_failed));
                                loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                                showShortToast(getString(R.string.data_obtain_failed));
                            }
                        }
                    });
                }
            }, 500);
        }
    }

    /**
     *  软键盘状态改变
     */
    private void listenKeyboardChange() {
        // The listener runs on every layout pass of the window, so it returns early unless the
        // computed keyboard height has changed.
        irc.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                irc.getWindowVisibleDisplayFrame(r);
                int statusBarHeight = getStatusBarHeight();//状态栏高度
                int screenH = irc.getRootView().getHeight();
                // Forces the top to the status bar height so the height below is always measured
                // from the same top edge.
                if (r.top != statusBarHeight) {
                    r.top = statusBarHeight;
                }

                // Example: root height 1920, visible bottom 1100, top 72 gives 1920 - (1100 - 72)
                // = 892; with the keyboard hidden and bottom 1920 the result is 72, not 0.
                int keyboardH = screenH - (r.bottom - r.top);
                if (keyboardH == keyboardHeight) {
                    return;
                }
                keyboardHeight = keyboardH;
                screenHeight = screenH;
                editTextBodyHeight = editTextBodyLl.getHeight();
                if (irc != null && commentConfig != null) {
                    // Adapter position of the post is shifted by the header container's child
                    // count plus one, the same arithmetic scrollToComment uses.
                    int commentIndex = commentConfig.circlePosition + irc.getHeaderContainer().getChildCount() + 1;
                    // The offset from calculateScrollDistance places the post row so its bottom
                    // sits above the keyboard and input bar.
                    layoutManager.scrollToPositionWithOffset(commentIndex, calculateScrollDistance(commentConfig));
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_detail1;
    }

    @Override
    public void showMessage(String msg, int code) {
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        ntb.setTitle(getString(R.string.dynamic_details));
        // Any touch on the list hides a visible comment box; returning false lets the list still
        // scroll.
        irc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (editTextBodyLl.getVisibility() == View.VISIBLE) {//如果评论框正在显示
                    showCommentBox(View.GONE, null);
                }
                return false;
            }
        });
        adapter = new CircleAdapter(this, mPresenter , false);
        adapter.setAnimatorProvider(new ScaleAnimatorProvider());

        layoutManager = new LinearLayoutManager(this);
        irc.setLayoutManager(layoutManager);
        irc.setAdapter(adapter);
        listenKeyboardChange();
        irc.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting refresh makes showCircles replace the data instead of appending it.
                adapter.getPage().setRefresh(true);
                mPresenter.loadNews();

                loadCircleDetail();
            }
        });
        irc.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(View loadMoreView) {
                // Load-more is ignored while the adapter's page number is 0 or less.
                if (adapter.getPage().getPage() <= 0){
                    return;
                }
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing refresh makes the reloaded post be appended through addAll.
                        adapter.getPage().setRefresh(false);

                        loadCircleDetail();
                    }
                }, 1000);
            }
        });

        // Registers the title bar background with the skin system so it follows R.color.theme.
        dynamicAddSkinEnableView(ntb.getRlCommonTitle(), "background", R.color.theme);

        sendIv.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_sendbtn_def));
        loadCircleDetail();
    }

    @OnClick({R.id.left_layout,R.id.icon_send})
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The tracing enter call above must be paired with an exit on every path, which is why the
        // early return below also calls it.
        switch (view.getId()) {
            case R.id.left_layout:
                finish();
                break;
            case R.id.icon_send:
                if (mPresenter != null) {
                    String content = circleEt.getText().toString().trim();
                    // Empty or whitespace-only text shows a hint toast and leaves the box open.
                    if (TextUtils.isEmpty(content)) {
                        showShortToast(R.string.comemnt_hint);
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    mPresenter.sendComment(content, commentConfig);
                }
                // After a send, and also when there is no presenter, the box and keyboard are
                // hidden and commentConfig is cleared.
                showCommentBox(View.GONE, null);
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, CircleDetailActivity.class.getName());
        // The first back press while the input bar is visible only hides the bar; key repeats and
        // other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (editTextBodyLl != null && editTextBodyLl.getVisibility() == View.VISIBLE) {
                editTextBodyLl.setVisibility(View.GONE);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showErrorTip(String msg) {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
        loadedTip.setTips(msg);
    }

    @Override
    public void showLoading(String msg) {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
    }

    @Override
    public void stopLoading() {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
    }

    @Override
    public void onCircleDeleted(String circleId, int position) {
        // Posts the first item's id as an Integer under "delect_circle" and closes the screen.
        RxBus.getInstance().post("delect_circle", Integer.valueOf(adapter.getData().get(0).getId()));
        finish();
    }

    @Override
    public void showCircles(List<CircleItem> list, PageBean pageBean) {
        // The refresh flag chooses between replacing the list and appending to it.
        if (adapter.getPage().isRefresh()) {
            adapter.setData(list);
            irc.setRefreshing(false);
        } else {
            adapter.addAll(list);
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
        }
        // Hides the load-more footer again when the page is positive, even after the branch
        // above.
        if (pageBean.getPage() > 0){
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
        }
        // The tip state follows the adapter's total size, not just the list passed in.
        if (adapter.getData().size() > 0){
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        }else {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
        }
    }

    private void scrollToComment(CommentConfig config) {
        if (config == null) {
            return;
        }
        int commentIndex = config.circlePosition + irc.getHeaderContainer().getChildCount() + 1;
        // findViewByPosition returns null when the row is not laid out, and then listOffset and
        // replyOffset keep their previous values.
        View commentView = layoutManager.findViewByPosition(commentIndex);
        if (commentView != null) {
            // Row height minus 48 dp, converted to pixels for the current density.
            listOffset = commentView.getHeight() - DisplayUtil.dip2px(48);
            if (config.commentType == CommentConfig.Type.REPLY) {
                CommentListView listView = (CommentListView) commentView.findViewById(R.id.comment_list);
                if (listView != null) {
                    // Looks up the reply by commentPosition among the comment list's children.
                    View replyView = listView.getChildAt(config.commentPosition);
                    if (replyView != null) {
                        replyOffset = 0;
                        // Walks from the reply up to the post row, adding each parent's height
                        // minus its child's bottom. Example: reply bottom 40 in a list 100 tall
                        // adds 60; list bottom 300 in a row 400 tall adds 100, giving 160. The
                        // loop stops at the row or when a parent is null.
                        for (; ; ) {
                            int bottom = replyView.getBottom();
                            replyView = (View) replyView.getParent();
                            if (replyView == null) {
                                break;
                            }
                            replyOffset += replyView.getHeight() - bottom;
                            if (replyView == commentView) {
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 添加动态
     */
    @Override
    public void addCircle(CircleItem item) {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        // New posts are inserted at the top of the list.
        adapter.add(0, item);
    }

    /**
     * 添加赞
     */
    @Override
    public void addFavort(int circlePosition, FavortItem item) {
        if (item != null) {
            // Appends the like to the post's praise list in place, then redraws only that row.
            adapter.getData().get(circlePosition).getCriclePraice().add(item);
            adapter.notifyItemChanged(circlePosition);

            //记录数据返回修改局部
            Map<String,Object> params = new HashMap<>();
            // The event carries the id of item 0 and the post at circlePosition.
            params.put("id", adapter.getData().get(0).getId());
            params.put("circle", adapter.getData().get(circlePosition));
            RxBus.getInstance().post("update_circle", params);
        }
    }

    /**
     * 取消赞
     */
    @Override
    public void removeFavort(int circlePosition, String favortId) {
        List<FavortItem> criclePraice = adapter.getData().get(circlePosition).getCriclePraice();
        // Removes every entry whose uuid equals favortId; the event below is posted even if
        // nothing matched.
        for (int i = 0; i < criclePraice.size(); i++) {
            if (favortId.equals(criclePraice.get(i).getUuid())) {
                criclePraice.remove(i);
                adapter.getData().get(circlePosition).setCriclePraice(criclePraice);
                adapter.notifyItemChanged(circlePosition);
            }
        }
        //记录数据返回修改局部
        Map<String,Object> params = new HashMap<>();
        params.put("id", adapter.getData().get(0).getId());
        params.put("circle", adapter.getData().get(circlePosition));
        RxBus.getInstance().post("update_circle", params);
    }

    /**
     * 添加评论
     */
    @Override
    public void addComment(int circlePosition, CommentItem item) {
        // A null item still clears the input and posts the update event.
        if (item != null) {
            adapter.getData().get(circlePosition).getCricleContent().add(item);
            adapter.notifyItemChanged(circlePosition);
        }
        circleEt.setText("");

        //记录数据返回修改局部
        Map<String,Object> params = new HashMap<>();
        params.put("id", adapter.getData().get(0).getId());
        params.put("circle", adapter.getData().get(circlePosition));
        RxBus.getInstance().post("update_circle", params);
    }

    /**
     * 删除评论
     */
    @Override
    public void deleteComment(int circlePosition, String commentId, int commentPosition) {
        List<CommentItem> commentList = adapter.getData().get(circlePosition).getCricleContent();
        // Removes by index commentPosition, and notifyDataSetChanged redraws all rows.
        commentList.remove(commentPosition);
        adapter.getData().get(circlePosition).setCricleContent(commentList);
        adapter.notifyDataSetChanged();
        //记录数据返回修改圈子
        Map<String,Object> params = new HashMap<>();
        params.put("id", adapter.getData().get(0).getId());
        params.put("circle", adapter.getData().get(circlePosition));
        RxBus.getInstance().post("update_circle", params);
    }

    /**
     * 评论/回复dialog显示
     */
    @Override
    public void showCommentBox(int visible, CommentConfig commentConfig) {
        // The config is stored before scrollToComment so the keyboard listener scrolls to this
        // target once the keyboard changes height.
        this.commentConfig = commentConfig;
        editTextBodyLl.setVisibility(visible);
        scrollToComment(commentConfig);
        // Replies get a hint of reply_who, the name and a colon; everything else gets the generic
        // comment hint.
        if (commentConfig != null && CommentConfig.Type.REPLY.equals(commentConfig.getCommentType())) {
            String name = commentConfig.getName();
            circleEt.setHint(getString(R.string.reply_who) + name + ":");
        } else {
            circleEt.setHint(R.string.comment);
        }
        // Values other than VISIBLE and GONE, such as INVISIBLE, neither show nor hide the
        // keyboard.
        if (View.VISIBLE == visible) {
            circleEt.requestFocus();
            KeyBordUtil.showSoftKeyboard(circleEt);
        } else if (View.GONE == visible) {
            KeyBordUtil.hideSoftKeyboard(circleEt);
        }
    }

    private int calculateScrollDistance(CommentConfig commentConfig) {
        if (commentConfig == null) {
            return 0;
        }
        //偏移距离 = 屏幕高度 -列表Y轴偏移量 - 键盘高度 -输入框高度 - 输入按钮高度（标题栏高度）
        int y = screenHeight - listOffset - keyboardHeight - editTextBodyHeight - ntb.getMeasuredHeight();
        if (commentConfig.commentType == CommentConfig.Type.REPLY) {
            // For a reply the title bar height is subtracted again and replyOffset added: with
            // replyOffset 160 the 550 above becomes 550 + 160 - 150 = 560.
            y = y + replyOffset - ntb.getMeasuredHeight();
        }
        return y;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each lifecycle override wraps its super call in tracing hooks and otherwise adds no
        // behavior.
        NBSTraceEngine.startTracing(CircleDetailActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(CircleDetailActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(CircleDetailActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(CircleDetailActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(CircleDetailActivity.class.getName());
        super.onStop();
    }

}

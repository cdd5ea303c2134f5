package com.draratro.jmd.ui.zone.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.draratro.common.base.BaseActivity1;
import com.draratro.common.commonutils.KeyBordUtil;
import com.draratro.common.commonwidget.LoadingTip;
import com.draratro.common.commonwidget.NormalTitleBar;
import com.draratro.jmd.R;
import com.draratro.jmd.ui.zone.adapter.CircleAdapter;
import com.draratro.jmd.ui.zone.bean.CircleItem;
import com.draratro.jmd.ui.zone.bean.CommentConfig;
import com.draratro.jmd.ui.zone.bean.CommentItem;
import com.draratro.jmd.ui.zone.bean.FavortItem;
import com.draratro.jmd.ui.zone.contract.CircleZoneView;
import com.draratro.jmd.ui.zone.model.ZoneModel;
import com.draratro.jmd.ui.zone.presenter.CircleZonePresenter;
import com.ralvelix.smartcard.data.PageBean;

import java.util.List;

/**
 * The circle feed. Opened from the Me tab it is the account's own circle (its and its friends'
 * posts, with "publish"); opened for another user ("person" false, "uuid", "nickname") it shows
 * that user's posts. Likes and comments work on the rows as in a post's detail.
 */
public class CircleZoneActivity extends BaseActivity1<CircleZonePresenter, ZoneModel> implements CircleZoneView {

    IRecyclerView irc;
    LoadingTip loadedTip;
    EditText circleEt;
    LinearLayout editTextBodyLl;
    NormalTitleBar ntb;

    private CircleAdapter adapter;
    private CommentConfig commentConfig;
    private boolean person;
    private String uuid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_detail1;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        irc = findViewById(R.id.irc);
        loadedTip = findViewById(R.id.loaded_tip);
        circleEt = findViewById(R.id.et_vehicle_model);
        editTextBodyLl = findViewById(R.id.editTextBodyLl);
        ntb = findViewById(R.id.ntb);
        person = getIntent().getBooleanExtra("person", true);
        uuid = getIntent().getStringExtra("uuid");
        if (person) {
            ntb.setTitle(getString(R.string.public_circle));
            ntb.setRightImagSrc(R.drawable.add);
            ntb.setRightImagVisibility(true);
            ntb.setOnRightImagListener(v -> startActivity(new Intent(this, CirclePublishActivity.class)));
        } else {
            ntb.setTitle(getIntent().getStringExtra("nickname"));
        }
        findViewById(R.id.left_layout).setOnClickListener(v -> finish());
        ImageView send = findViewById(R.id.icon_send);
        send.setOnClickListener(v -> {
            String content = circleEt.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                showShortToast(R.string.comemnt_hint);
                return;
            }
            mPresenter.sendComment(content, commentConfig);
            showCommentBox(View.GONE, null);
        });
        adapter = new CircleAdapter(this, mPresenter, true);
        irc.setLayoutManager(new LinearLayoutManager(this));
        irc.setAdapter(adapter);
        irc.setOnRefreshListener(() -> {
            adapter.getPage().setRefresh(true);
            load(0);
        });
        irc.setOnLoadMoreListener(loadMoreView -> {
            if (adapter.getPage().getPage() <= 0) {
                return;
            }
            adapter.getPage().setRefresh(false);
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            load(adapter.getPage().getPage());
        });
        load(0);
    }

    private void load(int page) {
        if (person) {
            mPresenter.getListData(page, "");
        } else {
            mPresenter.getFriendsListData(page, "", uuid);
        }
    }

    @Override
    public void showMessage(String msg, int code) {
    }

    @Override
    public void showLoading(String msg) {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
    }

    @Override
    public void stopLoading() {
        irc.setRefreshing(false);
        irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
    }

    @Override
    public void showErrorTip(String msg) {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
        loadedTip.setTips(msg);
    }

    @Override
    public void showCircles(List<CircleItem> list, PageBean pageBean) {
        if (adapter.getPage().isRefresh()) {
            adapter.setData(list);
            irc.setRefreshing(false);
        } else {
            adapter.addAll(list);
        }
        adapter.getPage().setPage(pageBean.getPage());
        irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
        loadedTip.setLoadingTip(adapter.getData().isEmpty() ? LoadingTip.LoadStatus.empty : LoadingTip.LoadStatus.finish);
    }

    @Override
    public void addCircle(CircleItem item) {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        adapter.add(0, item);
    }

    @Override
    public void onCircleDeleted(String circleId, int position) {
        adapter.remove(position);
    }

    @Override
    public void addFavort(int circlePosition, FavortItem item) {
        if (item != null) {
            adapter.getData().get(circlePosition).getCriclePraice().add(item);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void removeFavort(int circlePosition, String favortId) {
        List<FavortItem> praise = adapter.getData().get(circlePosition).getCriclePraice();
        for (int i = praise.size() - 1; i >= 0; i--) {
            if (favortId.equals(praise.get(i).getUuid())) {
                praise.remove(i);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void addComment(int circlePosition, CommentItem item) {
        if (item != null) {
            adapter.getData().get(circlePosition).getCricleContent().add(item);
            adapter.notifyDataSetChanged();
        }
        circleEt.setText("");
    }

    @Override
    public void deleteComment(int circlePosition, String commentId, int commentPosition) {
        adapter.getData().get(circlePosition).getCricleContent().remove(commentPosition);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showCommentBox(int visible, CommentConfig commentConfig) {
        this.commentConfig = commentConfig;
        editTextBodyLl.setVisibility(visible);
        if (commentConfig != null && CommentConfig.Type.REPLY.equals(commentConfig.getCommentType())) {
            circleEt.setHint(getString(R.string.reply_who) + commentConfig.getName() + ":");
        } else {
            circleEt.setHint(R.string.comment);
        }
        if (View.VISIBLE == visible) {
            circleEt.requestFocus();
            KeyBordUtil.showSoftKeyboard(circleEt);
        } else {
            KeyBordUtil.hideSoftKeyboard(circleEt);
        }
    }
}

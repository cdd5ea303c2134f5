/*
 * Shows the user's contacts as a sorted, pull-to-refresh list with a header row and a letter
 * sidebar for jumping between letter groups. initView builds the header and the adapter, then
 * loads contacts; an "update_contacs_list" bus event carrying true reloads them. loadContacts
 * fetches and sorts the list, records where each letter group starts in letterPositions and
 * sectionChars, and replaces the adapter contents. The adapter and the sidebar listener both read
 * the shared contacts list and index map, so they reflect the latest successful load. Two of the
 * header rows open a chat screen, filled from saved login preferences, or the after-sale screen.
 */
package com.draratro.jmd.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import butterknife.BindView;
import butterknife.R;

import com.alibaba.fastjson.JSON;
import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.baseadapter.CommonAdpter;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.draratro.common.base.BaseFragment;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.api.ResultCallback;
import com.draratro.jmd.bean.ContancsEntity;
import com.draratro.jmd.ui.main.activity.AfterSaleActivity;
import com.draratro.jmd.ui.sobot.activity.SobotChatActivity;
import com.draratro.jmd.widget.AvatarImageView;
import com.draratro.jmd.widget.MyLetterListView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sobot.chat.api.model.Information;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

@NBSInstrumented
public class ContacsFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener,
        View.OnClickListener {
    /**
     * The generated ContacsFragment_ViewBinding assigns these fields directly, so they must stay
     * non-private.
     */
    @BindView(2131296742)
    IRecyclerView iRecyclerView;

    @BindView(R.id.text)
    TextView text;

    @BindView(2131296622)
    RelativeLayout idEmptyView;

    @BindView(2131296451)
    MyLetterListView letterListView;

    // 字母表索引表
    private Map<String, Integer> letterPositions = new HashMap<>();
    // 列表数据
    private List<ContancsEntity> contacts;

    /**
     * Inflated in initHeaderView and attached as the list header in initRecyclerView, so it must
     * exist before the recycler is set up.
     */
    private View headerView;

    /**
     * Created in initRecyclerView and emptied and refilled by loadContacts on each successful
     * response.
     */
    private CommonAdpter adapter;

    /**
     * 检索字符
     */
    private String[] sectionChars;

    @Override
    protected int getLayoutId() {
        return 2131493068;
    }
    @Override
    public void initPresenter() {
    }
    @Override
    protected void initView() {
        // The order matters: initRecyclerView adds headerView, so the header is built first, and
        // the load callback uses adapter, so the recycler is built before loadContacts runs.
        letterListView.setOnTouchingLetterChangedListener(new
                LetterTouchListener());
        initHeaderView();//初始化 RecyclerView 的Header部分
        initRecyclerView();
        loadContacts();
        // Reloads only when the event carries true; a false payload is ignored.
        mRxManager.on("update_contacs_list", (Action1<Boolean>) aBoolean
                -> {
            if (aBoolean)
                loadContacts();
        });
    }
    //侧滑字母listview状态监听
    private class LetterTouchListener implements MyLetterListView.OnLetterChangedListener {
        /**
         * Scrolls to the first contact of the touched letter and does nothing for a letter with no
         * contacts. A group starting at index 5 scrolls to 4, while index 0 stays at 0 because the
         * value is never taken below zero.
         */
        @Override
        public void onLetterChanged(String letter) {
            //获取该字母的索引值的位置
            if (letterPositions.get(letter) != null) {
                int position = letterPositions.get(letter);
                if (position < 1) {
                    iRecyclerView.smoothScrollToPosition(position);
                } else {
                    iRecyclerView.smoothScrollToPosition(position - 1);
                }
            }
        }
    }
    @Override
    public void onClick(View v) {
        // The instrumentation enter and exit calls bracket all click handling, so the switch must
        // not return early.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case 2131296983:
                Information information = new Information();
                // The chat user info is built from values saved in the login preferences.
                information.setUid(SharedPreferencesUtils.getLoginPreferences("uuid"));
                information.setUname(SharedPreferencesUtils.getLoginPreferences
                        ("nickName"));
                information.setRealname("");
                // A "type" of "0" attaches the stored phone number; any other type attaches the
                // email instead.
                if (SharedPreferencesUtils.getLoginPreferences("type").equals
                        ("0"))
                    information.setTel(SharedPreferencesUtils.getLoginPreferences
                            ("phone"));
                else
                    information.setEmail(SharedPreferencesUtils.getLoginPreferences
                            ("email"));
                information.setFace(SharedPreferencesUtils.getLoginPreferences
                        ("avatar"));
                information.setUseTitleBarColor(true);
                information.setTitleBarColor(2131099709);
                Intent intent = new Intent(getActivity(), SobotChatActivity.class);
                Bundle bundle = new Bundle();
                // The receiving chat activity must read the info from the "informationBundle"
                // extra under the key "info".
                bundle.putSerializable("info", information);
                intent.putExtra("informationBundle", bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);
                break;
            case 2131296320:
                startActivity(AfterSaleActivity.class);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    // 请求联系人
    private void loadContacts() {
        // Every outcome (success with either code, fail and error) stops the refresh indicator, so
        // a pull-to-refresh never stays spinning.
        JMDHttpClient.getContactList(new ResultCallback<JMDResponse>() {
            @Override
            public void onSuccess(JMDResponse response) {
                // Only error code 1610 is treated as carrying the list; any other code shows a
                // toast and leaves the current list as it was.
                if (response.getError_code() == 1610) {
                    // The content is parsed as a JSON array. Collections.sort uses
                    // ContancsEntity's natural ordering, which sets the group order that the index
                    // below relies on.
                    contacts = JSON.parseArray(response.getContentData().toString(), ContancsEntity.class);
                    // 给好友列表排序
                    Collections.sort(contacts);
                    // Only indices where a new letter group begins get an entry; all other slots
                    // stay null.
                    sectionChars = new String[contacts.size()];
                    // A fresh map replaces the old one, so letters from an earlier load do not
                    // point at stale positions.
                    letterPositions = new HashMap<>();
                    //初始化索引位置
                    for (int i = 0; i < contacts.size(); i++) {
                        String GroupChar = contacts.get(i).getSortChar();
                        // For sort chars [A, A, B], index 0 compares with " " and records A=0,
                        // index 1 matches A and is skipped, and index 2 records B=2. The result is
                        // {A=0, B=2} and sectionChars [A, null, B].
                        String previewChar = (i - 1) >= 0 ? contacts.get(i - 1).getSortChar() : " ";
                        if (!previewChar.equals(GroupChar)) {
                            String word = contacts.get(i).getSortChar();
                            letterPositions.put(word, i);
                            sectionChars[i] = word;
                        }
                    }
                    // Clearing before addAll makes each load a full replacement rather than an
                    // append.
                    adapter.clear();
                    iRecyclerView.setRefreshing(false);
                    adapter.addAll(contacts);
                } else {
                    showShortToast(2131689550);
                    iRecyclerView.setRefreshing(false);
                }
            }

            @Override
            public void onFail(JMDResponse response) {
                iRecyclerView.setRefreshing(false);

            }

            //联网失败或者服务器异常
            @Override
            public void onError(Exception e) {
                iRecyclerView.setRefreshing(false);
            }
        });
    }

    //初始化 RecyclerView 的Header部分
    private void initHeaderView() {
        // The header is inflated without a parent; the recycler attaches it when addHeaderView is
        // called.
        headerView = LayoutInflater.from(getActivity()).inflate(2131493095, null);
        RelativeLayout newFriendsLayout = (RelativeLayout) headerView
                .findViewById(2131297005);
        RelativeLayout groupFriendsLayout = (RelativeLayout) headerView
                .findViewById(2131297002);
        RelativeLayout logoutLayout= (RelativeLayout) headerView.findViewById
                (2131296983);
        RelativeLayout afterSaleLayout= (RelativeLayout) headerView.findViewById
                (2131296320);
        // All four header rows route to this fragment's onClick, which dispatches on the view id.
        groupFriendsLayout.setOnClickListener(this);
        newFriendsLayout.setOnClickListener(this);
        logoutLayout.setOnClickListener(this);
        afterSaleLayout.setOnClickListener(this);

    }

    private void initRecyclerView() {
        //创建适配器并实现ViewHolder
        adapter = new CommonAdpter<ContancsEntity>(getActivity(), 2131493081) {
            public TextView sortCharView;
            public TextView remarksView;

            @Override
            public void convert(ViewHolderHelper holder, final
                    ContancsEntity data) {
                final AvatarImageView flake = (AvatarImageView) holder
                        .getView(2131296651);
                // These adapter fields are overwritten on every bind, so after binding they hold
                // the views of whichever row was bound last.
                sortCharView = (TextView) holder.getView(2131296327);
                remarksView = (TextView) holder.getView(2131297524);
                "".equals(data.getThumbAvatar());
                // The group letter is set only when remarks are non-empty; otherwise the remark
                // text is cleared and the group letter hidden.
                if (!"".equals(data.getRemarks())) {
                    // The previous row's letter is found with contacts.indexOf(data), a linear
                    // equals-based search on each bind. It depends on the adapter showing the same
                    // sorted list as contacts. If the previous row is also "A", the letter is
                    // hidden; the first row compares with " " and shows its letter.
                    String sortChar = data.getSortChar();
                    //绑定备注
                    remarksView.setText(data.getRemarks());
                    //获取上一个ContancsEntity的索引的字母
                    String preChar = (contacts.indexOf(data) - 1) >= 0 ?
                            contacts.get(contacts.indexOf(data) - 1)
                                    .getSortChar() : " ";
                    //判断上一个ContancsEntity的索引是否和当前索引一致
                    if (!preChar.equals(sortChar)) {
                        //不一致时设置索引字母可见并设置内容
                        sortCharView.setVisibility(View.VISIBLE);
                        sortCharView.setText(sortChar);
                    } else {
                        //上一个ContancsEntity的索引和当前索引一致时影藏索引
                        sortCharView.setVisibility(View.GONE);
                    }
                } else {
                    remarksView.setText("");
                    sortCharView.setVisibility(View.GONE);
                }
                final String FUuid = data.getFuuid();
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        };
        //添加Header
        iRecyclerView.addHeaderView(headerView);
        iRecyclerView.setLoadMoreEnabled(true);
        iRecyclerView.setRefreshEnabled(true);
        iRecyclerView.setAdapter(adapter);
        iRecyclerView.setNestedScrollingEnabled(false);
        // Tells the recycler that item changes do not alter its size.
        iRecyclerView.setHasFixedSize(true);
        iRecyclerView.setOnLoadMoreListener(this);
        iRecyclerView.setOnRefreshListener(this);
        iRecyclerView.setNestedScrollingEnabled(false);
        text.setText(2131690610);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager
                (getActivity());
        // A vertical layout manager gives a single scrolling column of contacts.
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        iRecyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onRefresh() {
        // Shows the indicator and reloads; each callback path in loadContacts turns the indicator
        // off again.
        iRecyclerView.setRefreshing(true);
        loadContacts();
    }

    @Override
    public void onLoadMore(View loadMoreView) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}

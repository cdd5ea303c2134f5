/*
 * Lets the user search for other users by keyword and ask to add one as a friend. The search
 * button takes the text of the SearchView's inner text field and passes it to searchContacts,
 * which shows the results in the recycler view. checkFriendRelation asks the server for the
 * relation to a user: an existing friend gets a toast, a non-friend gets a confirmation dialog
 * built by showAddFriendDialog. sendFriendRequest posts the request and reports the result. Every
 * call opens a progress dialog first and closes it in each of its three callbacks, so the dialog
 * is closed whether the request succeeds, fails or throws.
 */
package com.draratro.jmd.ui.rongim;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.baseadapter.CommonAdpter;
import com.draratro.common.base.BaseActivity;
import com.draratro.common.basebean.JMDErrorCode;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.commonutils.StringUtils;
import com.draratro.common.commonutils.ToastUtils;
import com.draratro.jmd.api.ApiCallback;
import com.draratro.jmd.api.GroupApi;
import com.draratro.jmd.bean.ContantsSearchEntity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.yuyh.library.imgsel.R;
import com.wevey.selector.dialog.NormalAlertDialog;

@NBSInstrumented
public class AddContanceActivity extends BaseActivity {
    @BindView(R.id.ac_tv_seal_search_more_info_title)
    TextView ac_tv_seal_search_more_info_title;
    @BindView(R.id.iRecyclerView)
    IRecyclerView iRecyclerView;
    @BindView(R.id.searchView)
    SearchView mSearchView;

    /**
     * The SearchView's internal text field, found by its platform id. It is used both to style the
     * query text and to read it when the search button is pressed.
     */
    private TextView searchInput;
    private CommonAdpter<ContantsSearchEntity> adapter;
    /**
     * The confirmation dialog that is currently open, kept so that a later call can dismiss it
     * before a new one is shown.
     */
    NormalAlertDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_contance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(AddContanceActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setTitle(R.string.add_contacts);
        setupSearchView();
        setupRecyclerView();
        // Registers the search button so that its background and text colour follow skin changes.
        dynamicAddSkinEnableView(findViewById(R.id.sealsearch), "background", 2131230857);
        dynamicAddSkinEnableView(findViewById(R.id.sealsearch), "textColor", R.color.colorPrimary);
    }

    private void setupSearchView() {
        // The text field inside SearchView has no public accessor, so it is looked up through its
        // framework resource name.
        final int id = mSearchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        searchInput = mSearchView.findViewById(id);
        searchInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mSearchView.onActionViewExpanded();
        mSearchView.setIconified(true);
        searchInput.setTextColor(getResources().getColor(R.color.actionsheet_blue));
        searchInput.setHintTextColor(getResources().getColor(R.color.alphabet_gray));
        // Query events from the search view go to SearchQueryListener.
        mSearchView.setOnQueryTextListener(new SearchQueryListener(this));
    }

    private void setupRecyclerView() {
        adapter = new ContantsSearchAdapter(this, mContext, R.layout.rongim_item_add_contacts_layout);
        // Both pull-to-refresh and load-more are switched on for the results list.
        iRecyclerView.setLoadMoreEnabled(true);
        iRecyclerView.setRefreshEnabled(true);
        iRecyclerView.setAdapter(adapter);
        iRecyclerView.setNestedScrollingEnabled(false);
        iRecyclerView.setHasFixedSize(true);
        iRecyclerView.setNestedScrollingEnabled(false);
        iRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    /**
     * Bound by AddContanceActivity_ViewBinding. An empty field gives a prompt toast and sends no
     * request.
     */
    @OnClick(R.id.sealsearch)
    public void onViewClicked() {
        if (!StringUtils.isEmpty(searchInput.getText().toString()))
            searchContacts(searchInput.getText().toString());
        else
            showShortToast(R.string.Please_input_name);
    }

    final void searchContacts(String key) {
        startProgressDialog(true);
        GroupApi.searchUsers(key, new ApiCallback<JMDResponse>() {
            @Override
            public void onSuccess(JMDResponse model) {
                stopProgressDialog();
                // 1610 is the success code. A content of "[]" means no match: a toast is shown and
                // the earlier results stay in the list.
                if (1610 == model.getError_code()) {
                    if (model.getContentData().toString().equals("[]")) {
                        showShortToast(getString(R.string.No_results_can_be_found));
                        return;
                    }
                    ac_tv_seal_search_more_info_title.setVisibility(View.VISIBLE);
                    // Results replace the previous list rather than being appended to it.
                    adapter.clear();
                    adapter.addAll(JSON.parseArray(model.getContentData().toString(), ContantsSearchEntity.class));
                } else showShortToast(getString(R.string.No_results_can_be_found));
            }

            @Override
            public void onFail(JMDResponse error) {
                stopProgressDialog();
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
            }
        });
    }

    final void checkFriendRelation(final String userId) {
        startProgressDialog(true);
        GroupApi.getFriendRelation(userId, new ApiCallback<JMDResponse>() {
            @Override
            public void onSuccess(JMDResponse model) {
                stopProgressDialog();
                // Reply codes other than these two close the progress dialog and show nothing
                // else.
                if (model.getError_code() == JMDErrorCode.CONTANCTS_RELATION_FRIEND) {
                    showShortToast(R.string.contants_isfriend);
                } else if (model.getError_code() == JMDErrorCode.CONTANCTS_RELATION_NOFRIEND) {
                    showAddFriendDialog(userId);
                }
            }

            @Override
            public void onFail(JMDResponse error) {
                stopProgressDialog();
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
            }
        });
    }

    final void sendFriendRequest(final String userId) {
        startProgressDialog(true);
        GroupApi.addFriend(userId, new ApiCallback<JMDResponse>() {
            @Override
            public void onSuccess(JMDResponse model) {
                stopProgressDialog();
                // The "not friend" code and 1620 both count as a sent request. Any other code is
                // shown to the user in a toast.
                if (model.getError_code() == JMDErrorCode.CONTANCTS_RELATION_NOFRIEND || model.getError_code() == 1620)
                    ToastUtils.showShort(getString(R.string.has_send_friend_application));
                else
                    ToastUtils.showShort(getString(R.string.do_error_code) + model.getError_code());

            }

            @Override
            public void onFail(JMDResponse error) {
                stopProgressDialog();
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
            }
        });
    }

    public void showAddFriendDialog(final String userId) {
        // Dismissing the previous dialog means only one confirmation is open, even after repeated
        // taps.
        if (dialog != null) {
            dialog.dismiss();
        }
        NormalAlertDialog.Builder builder = new NormalAlertDialog.Builder(mContext);
        builder.setTitleText(getString(R.string.tip));
        builder.setContentText(getString(R.string.Do_you_make_sure_that_you_add_it_to_your_friend));
        builder.setRightButtonText(getString(R.string.confirm));
        builder.setLeftButtonText(getString(R.string.cancel));
        // The listener gets the user id, so each dialog acts for the user it was opened for.
        builder.setOnclickListener(new FriendRequestListener(this, userId));
        dialog = new NormalAlertDialog(builder);

        dialog.show();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, AddContanceActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(AddContanceActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(AddContanceActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(AddContanceActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(AddContanceActivity.class.getName());
        super.onStop();
    }
}

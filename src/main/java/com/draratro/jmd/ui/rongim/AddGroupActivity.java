/*
 * Lets the user search groups by name and apply to join one. Tapping the search button sends the
 * typed text to the group search API, and the results are parsed into GroupEntity objects and
 * loaded into the recycler list. checkGroupMembership asks the server about membership and, on one
 * response code, opens a confirmation dialog whose buttons are handled by
 * JoinGroupConfirmListener. sendJoinRequest submits the join application. Each network call opens
 * a progress dialog first and closes it in all three callback paths (success, error and failure).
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
import com.draratro.jmd.api.JmdApi;
import com.draratro.jmd.bean.GroupEntity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.yuyh.library.imgsel.R;
import com.wevey.selector.dialog.NormalAlertDialog;

@NBSInstrumented
public class AddGroupActivity extends BaseActivity {
    /**
     * Heading above the results list. It is made visible only once a search returns a non-empty
     * result.
     */
    @BindView(R.id.ac_tv_seal_search_more_info_title)
    TextView ac_tv_seal_search_more_info_title;

    /**
     * The confirmation dialog currently shown, or null before the first one. It is kept so that
     * opening a new dialog first dismisses the old one.
     */
    NormalAlertDialog dialog;
    /**
     * The SearchView's internal text field, looked up in initSearchView. It is null until then, so
     * onViewClicked depends on initView having run.
     */
    private TextView searchText;//搜索框
    /**
     * Created in initRecyclerView; searchGroups clears and refills it with each non-empty result.
     */
    private CommonAdpter<GroupEntity> adapter;
    @BindView(R.id.mSearchView)
    SearchView mSearchView;
    @BindView(R.id.iRecyclerView)
    IRecyclerView iRecyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.ac_add_group;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setTitle(R.string.add_group);
        // Must run before the search button is used, because it sets searchText, which
        // onViewClicked reads. The recycler setup after it creates the adapter that searchGroups
        // fills.
        initSearchView();
        initRecyclerView();
        //设置skin 属性
        dynamicAddSkinEnableView(findViewById(R.id.ac_tv_seal_search), "textColor", R.color.colorPrimary);
        // The same search button view is registered twice: once for its text color and once for
        // its background drawable.
        dynamicAddSkinEnableView(findViewById(R.id.ac_tv_seal_search), "background", R.drawable.common_corner_bg_dark);

    }

    @OnClick(R.id.ac_tv_seal_search)
    public void onViewClicked() {
        // Only non-empty text starts a search; otherwise a toast asks for a group name.
        if (!StringUtils.isEmpty(searchText.getText().toString())) {
            searchGroups(searchText.getText().toString());
        } else {
            showShortToast(R.string.please_input_group_name);
        }
    }

    final void searchGroups(String keyword) {
        // Every callback below closes this progress dialog before doing anything else.
        startProgressDialog(true);
        JmdApi.searchGroupByName(keyword, new ApiCallback<JMDResponse>() {
            @Override
            public void onSuccess(JMDResponse response) {
                stopProgressDialog();
                // Only response code 4540 is treated as a result set. Any other success code shows
                // the no-results toast.
                if (response.getError_code() == 4540) {
                    // An empty JSON array means no matches. Returning here leaves the heading and
                    // any earlier results as they were.
                    if (response.getContentData().toString().equals("[]")) {
                        showShortToast(R.string.No_results_can_be_found);
                        return;
                    }
                    ac_tv_seal_search_more_info_title.setVisibility(View.VISIBLE);
                    // Clearing first makes each search replace the list instead of appending to
                    // it. fastjson parses the content's string form as a JSON array of
                    // GroupEntity.
                    adapter.clear();
                    adapter.addAll(JSON.parseArray(response.getContentData().toString(), GroupEntity.class));

                } else {
                    showShortToast(R.string.No_results_can_be_found);
                }


            }


            // Errors and failures only close the progress dialog; no message is shown.
            @Override
            public void onError(Exception e) {
                stopProgressDialog();
            }

            @Override
            public void onFail(JMDResponse response) {
                stopProgressDialog();
            }
        });



    }

    private void initRecyclerView() {

        // The adapter receives both the activity and the context, together with the row layout.
        adapter = new GroupSearchAdapter(AddGroupActivity.this, mContext, R.layout.item_add_group);

        iRecyclerView.setLoadMoreEnabled(true);
        iRecyclerView.setRefreshEnabled(true);

        iRecyclerView.setAdapter(adapter);
        iRecyclerView.setNestedScrollingEnabled(false);
        // Tells RecyclerView that changes in adapter content do not change its own size, so it can
        // skip a full re-layout.
        iRecyclerView.setHasFixedSize(true);
        iRecyclerView.setNestedScrollingEnabled(false);
        iRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

    }

    /**
     * 初始化searchview 搜索框
     */
    private void initSearchView() {
        // Resolves the framework's internal id for the SearchView's text field by name at runtime.
        // The next lines assume this lookup finds a TextView.
        int searchSrcTextId = mSearchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        searchText = (TextView) mSearchView.findViewById(searchSrcTextId);
        // Query text is shown at 14sp.
        searchText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mSearchView.onActionViewExpanded();
        mSearchView.setIconified(true);
        searchText.setTextColor(getResources().getColor(R.color.black));
        searchText.setHintTextColor(getResources().getColor(R.color.gray_3));

        // Both callbacks return true, marking the events as handled. Typing and submitting
        // therefore start no search; only the separate search button does.
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {


                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                return true;
            }
        });

    }

    /**
     * 加群申请
     *
     * @param group
     *         加入的群ID
     */
    final void checkGroupMembership(final String group) {
        // Membership is checked before the user is asked to confirm anything.
        startProgressDialog(true);
        JmdApi.checkGroupMember(group, new ApiCallback<JMDResponse>() {

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
            }

            @Override
            public void onFail(JMDResponse response) {
                stopProgressDialog();
            }

            @Override
            public void onSuccess(JMDResponse response) {
                stopProgressDialog();
                // Only response code 4537 leads to the confirmation dialog. Every other success
                // code is reported as already being in the group.
                if (response.getError_code() == 4537) {
                    showJoinConfirmDialog(group);
                } else {
                    showShortToast(getString(R.string.You_are_already_in_this_group));
                }

            }
        });

    }

    /**
     * 发送群加入的申请
     */

    final void sendJoinRequest(String group) {
        startProgressDialog(true);
        JmdApi.applyJoinGroup(group, new ApiCallback<JMDResponse>() {
            @Override
            public void onError(Exception e) {
                stopProgressDialog();
            }

            @Override
            public void onFail(JMDResponse response) {
                stopProgressDialog();
            }

            @Override
            public void onSuccess(JMDResponse response) {
                stopProgressDialog();
                // On any other code the number is appended to a prompt string; for example, code
                // 12 shows the prompt text followed by "12".
                if (response.getError_code() == JMDErrorCode.CONTANCTS_SEND_REQUE_SUCCEED) {
                    ToastUtils.showShort(getString(R.string.Send_add_group_request_successful));
                } else {
                    ToastUtils.showShort(getString(R.string.do_error_code) + response.getError_code());
                }

            }
        });
    }

    /**
     * 显示加入提示窗
     */
    public void showJoinConfirmDialog(final String group) {
        // Dismissing the previous dialog keeps at most one confirmation dialog on screen when this
        // is called again.
        if (dialog != null) {
            dialog.dismiss();
        }
        NormalAlertDialog.Builder builder = new NormalAlertDialog.Builder(mContext);
        builder.setTitleText(getString(R.string.tip));
        builder.setContentText(getString(R.string.Do_you_confirm_joining_the_group));
        builder.setRightButtonText(getString(R.string.confirm));
        builder.setLeftButtonText(getString(R.string.cancel));
        // The listener receives this activity and the group id that was checked.
        builder.setOnclickListener(new JoinGroupConfirmListener(this,group));

        dialog = new NormalAlertDialog(builder);
        dialog.show();

    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate and the create-end marker comes after it, so the
        // measured span includes the superclass's creation work.
        NBSTraceEngine.startTracing(AddGroupActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key press is recorded, then default key handling runs unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, AddGroupActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(AddGroupActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(AddGroupActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // The started state is reported before super.onStart and the start-end marker after it,
        // matching the bracketing in onCreate.
        NBSApplicationStateMonitor.getInstance().activityStarted(AddGroupActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // Only the stopped state is reported; there is no end marker after super.onStop.
        NBSApplicationStateMonitor.getInstance().activityStopped(AddGroupActivity.class.getName());
        super.onStop();
    }

}
